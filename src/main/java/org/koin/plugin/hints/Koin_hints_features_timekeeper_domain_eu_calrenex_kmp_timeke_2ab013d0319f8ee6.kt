package org.koin.plugin.hints

import eu.calrenex.kmp.timekeeper.ActivityTracker
import eu.calrenex.kmp.timekeeper.usecases.ObserveActivityStatisticsUseCase
import eu.calrenex.kmp.timekeeper.usecases.ObserveTodayActivityUseCase
import eu.calrenex.kmp.timekeeper.usecases.RecordActivityUseCase

/**
 * Internal Koin compiler plugin hint function.
 *
 * Used by the Koin compiler plugin
 */
@Deprecated(level = DeprecationLevel.HIDDEN, message = "Koin compiler plugin internal hint function")
public fun componentscan_eu_calrenex_kmp_timekeeper_Di_single(contributed: ActivityTracker) {}

/**
 * Internal Koin compiler plugin hint function.
 *
 * Used by the Koin compiler plugin
 */
@Deprecated(level = DeprecationLevel.HIDDEN, message = "Koin compiler plugin internal hint function")
public fun componentscan_eu_calrenex_kmp_timekeeper_Di_factory(contributed: ObserveActivityStatisticsUseCase) {}

/**
 * Internal Koin compiler plugin hint function.
 *
 * Used by the Koin compiler plugin
 */
@Deprecated(level = DeprecationLevel.HIDDEN, message = "Koin compiler plugin internal hint function")
public fun componentscan_eu_calrenex_kmp_timekeeper_Di_factory(contributed: ObserveTodayActivityUseCase) {}

/**
 * Internal Koin compiler plugin hint function.
 *
 * Used by the Koin compiler plugin
 */
@Deprecated(level = DeprecationLevel.HIDDEN, message = "Koin compiler plugin internal hint function")
public fun componentscan_eu_calrenex_kmp_timekeeper_Di_factory(contributed: RecordActivityUseCase) {}
