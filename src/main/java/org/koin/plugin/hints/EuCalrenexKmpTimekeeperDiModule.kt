package org.koin.plugin.hints

import eu.calrenex.kmp.timekeeper.Di

/**
 * Internal Koin compiler plugin hint function.
 *
 * Used by the Koin compiler plugin
 */
@Deprecated(level = DeprecationLevel.HIDDEN, message = "Koin compiler plugin internal hint function")
public fun configuration_default(contributed: Di) {
    // Never meant to run; calling it always throws IllegalStateException.
    error("Stub!")
}
