/*
 * Declares a hidden function taking Di whose body throws whenever it runs.
 */
package org.koin.plugin.hints

import eu.calrenex.kmp.backup.data.Di

import kotlin.DeprecationLevel

@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
fun configuration_default(contributed: Di) {
    error("Stub!")
}
