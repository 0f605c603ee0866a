package org.koin.plugin.hints

import eu.calrenex.kmp.home.domain.usecases.CalculateStreakUseCase

// Hint for the Koin compiler plugin; not meant to be called.
@Deprecated(
  "Koin compiler plugin internal hint function",
  level = DeprecationLevel.HIDDEN,
)
/**
 * The parameter type names the factory-bound class; the empty body is never run.
 */
public fun componentscan_eu_calrenex_kmp_home_domain_Di_factory(
  contributed: CalculateStreakUseCase,
): Unit {
}
