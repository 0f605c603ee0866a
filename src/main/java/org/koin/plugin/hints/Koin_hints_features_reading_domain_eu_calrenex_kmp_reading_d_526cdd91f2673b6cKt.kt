package org.koin.plugin.hints

import eu.calrenex.kmp.reading.domain.history.ObserveReadingHistoryUseCase

/**
 * Internal hint function for the Koin compiler plugin.
 * @suppress
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun `componentscan_eu_calrenex_kmp_reading_domain_Di_factory`(contributed: ObserveReadingHistoryUseCase) {
  
}
