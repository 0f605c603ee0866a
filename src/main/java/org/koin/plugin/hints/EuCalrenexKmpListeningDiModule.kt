/*
 * Declares a hidden function taking Di that throws IllegalStateException if called.
 */
package org.koin.plugin.hints

import eu.calrenex.kmp.listening.Di

@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
internal fun configuration_default(contributed: Di) {
    error("Stub!")
}
