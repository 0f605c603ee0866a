/*
 * Builds the Koin module for the timekeeper UI, bringing in the core timekeeper module and
 * registering the statistics view model.
 */
package eu.calrenex.kmp.timekeeper.ui

import eu.calrenex.kmp.timekeeper.module as timekeeperModule
import eu.calrenex.kmp.timekeeper.usecases.ObserveActivityStatisticsUseCase

import kotlinx.coroutines.CoroutineScope

import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.plugin.module.dsl.buildViewModel
import org.koin.plugin.module.dsl.includes

fun Di.module(): Module = module {
  includes(eu.calrenex.kmp.timekeeper.Di.timekeeperModule())
  // Both constructor arguments are resolved with get() when the view model is created, so Koin
  // fails at that point if either has no definition.
  buildViewModel(StatisticsViewModel::class, null) {
    StatisticsViewModel(get<ObserveActivityStatisticsUseCase>(), get<CoroutineScope>())
  }
}
