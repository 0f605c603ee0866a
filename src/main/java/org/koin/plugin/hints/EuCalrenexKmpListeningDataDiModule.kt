/*
 * Declares a hidden stub function whose only parameter is Di.
 */
package org.koin.plugin.hints

import eu.calrenex.kmp.listening.data.Di

import kotlin.DeprecationLevel

@Deprecated(
    message = "Koin compiler plugin internal hint function",
    level = DeprecationLevel.HIDDEN,
)
fun configuration_default(contributed: Di) {
    // Throws IllegalStateException if ever invoked.
    error("Stub!")
}
