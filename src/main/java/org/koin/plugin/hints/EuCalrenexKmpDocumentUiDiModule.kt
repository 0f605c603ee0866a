/*
 * Exposes a Di-typed signature hidden from Kotlin callers; invoking it throws
 * IllegalStateException.
 */
package org.koin.plugin.hints

import eu.calrenex.kmp.document.ui.Di

@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN) public fun configuration_default(contributed: Di) {
    throw IllegalStateException("Stub!")
}
