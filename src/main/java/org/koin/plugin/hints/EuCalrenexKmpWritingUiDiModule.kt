/*
 * Declares a hidden marker function tied to Di whose body throws IllegalStateException if ever
 * called.
 */
package org.koin.plugin.hints

import eu.calrenex.kmp.writing.ui.Di

@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
fun configuration_default(contributed: Di) {
    throw kotlin.IllegalStateException("Stub!")
}
