package org.koin.plugin.hints

import eu.calrenex.kmp.settings.ui.Di

/**
 * Koin Compiler Plugin — configuration hint for this feature module's `Di` module.
 *
 * The function is hidden from callers and only marks the module for the plugin; its body is
 * never meant to run.
 */
@Suppress("DEPRECATION")
@Deprecated("Koin compiler plugin internal hint function", level = kotlin.DeprecationLevel.HIDDEN)
fun configuration_default(@Suppress("UNUSED_PARAMETER") contributed: Di) { error("Stub!") }
