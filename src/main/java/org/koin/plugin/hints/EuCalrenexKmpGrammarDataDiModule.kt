/*
 * Holds one hint function whose only meaning is its signature, which ties the Di type to a default
 * configuration; any call throws.
 */
package org.koin.plugin.hints

import eu.calrenex.kmp.grammar.data.Di

@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun configuration_default(contributed: Di) {
    throw IllegalStateException("Stub!")
}
