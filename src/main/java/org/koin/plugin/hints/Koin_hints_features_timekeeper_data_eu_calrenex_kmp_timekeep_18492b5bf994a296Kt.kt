/*
 * Declares a hidden, empty function whose two parameter types pair TimeKeeperRepositoryImpl with
 * the TimeKeeperRepository interface, so only the signature carries information.
 */
package org.koin.plugin.hints

import eu.calrenex.kmp.timekeeper.TimeKeeperRepository
import eu.calrenex.kmp.timekeeper.data.TimeKeeperRepositoryImpl

@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
internal fun componentscan_eu_calrenex_kmp_timekeeper_data_Di_single(contributed: TimeKeeperRepositoryImpl, binding0: TimeKeeperRepository) {
}
