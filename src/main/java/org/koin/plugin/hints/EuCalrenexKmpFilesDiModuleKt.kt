/*
 * Declares a hidden function that takes Di and whose body only throws IllegalStateException.
 */
package org.koin.plugin.hints

import eu.calrenex.kmp.files.Di

import kotlin.DeprecationLevel

@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
fun configuration_default(contributed: Di) {
    throw IllegalStateException("Stub!")
}
