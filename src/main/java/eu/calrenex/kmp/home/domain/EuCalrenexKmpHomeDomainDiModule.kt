/*
 * Registers CalculateStreakUseCase in a Koin module as a factory, so each injection builds a new
 * instance.
 */
package eu.calrenex.kmp.home.domain

import eu.calrenex.kmp.home.domain.usecases.CalculateStreakUseCase
import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.plugin.module.dsl.buildFactory

fun Di.module(): Module = module {
    buildFactory(CalculateStreakUseCase::class, null) { CalculateStreakUseCase() }
}
