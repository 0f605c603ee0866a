/*
 * Declares a marker function keyed on Di that is hidden from source callers and only throws if
 * reached.
 */
package org.koin.plugin.hints

import eu.calrenex.kmp.writing.data.Di

import kotlin.DeprecationLevel

@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
fun configuration_default(contributed: Di): Unit {
    error("Stub!")
}
