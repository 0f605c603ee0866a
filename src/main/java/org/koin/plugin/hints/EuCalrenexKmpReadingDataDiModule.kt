package org.koin.plugin.hints

import eu.calrenex.kmp.reading.data.Di

import kotlin.DeprecationLevel

// Hint stub for the compiler plugin; never meant to be called.
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
fun configuration_default(contributed: Di) {
    // The HIDDEN deprecation blocks source calls, so reaching this throws IllegalStateException.
    error("Stub!")
}
