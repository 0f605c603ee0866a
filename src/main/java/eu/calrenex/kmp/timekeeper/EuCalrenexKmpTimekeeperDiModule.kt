/*
 * Declares the timekeeper's Koin bindings: one shared ActivityTracker and three use cases built
 * from it.
 */
package eu.calrenex.kmp.timekeeper

import eu.calrenex.kmp.timekeeper.usecases.ObserveActivityStatisticsUseCase
import eu.calrenex.kmp.timekeeper.usecases.ObserveTodayActivityUseCase
import eu.calrenex.kmp.timekeeper.usecases.RecordActivityUseCase
import kotlinx.coroutines.CoroutineScope
import org.koin.core.module.Module
import org.koin.dsl.module

fun Di.module(): Module = module {
    // Resolving this requires a CoroutineScope binding in the Koin graph.
    single { ActivityTracker(get(), get<CoroutineScope>()) }

    // Each injection gets a new instance.
    factory { ObserveActivityStatisticsUseCase(get()) }
    factory { ObserveTodayActivityUseCase(get()) }
    factory { RecordActivityUseCase(get()) }
}
