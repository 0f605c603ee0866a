/*
 * Declares a hint for Di that cannot be called from source and whose body only throws
 * IllegalStateException.
 */
package org.koin.plugin.hints

import eu.calrenex.kmp.vocabulary.data.Di

@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
fun configuration_default(contributed: Di) {
    throw IllegalStateException("Stub!")
}
