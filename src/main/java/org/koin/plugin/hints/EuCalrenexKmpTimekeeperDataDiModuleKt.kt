/*
 * Declares a hidden function that always throws, so only its signature, naming the Di type as a
 * default configuration, carries meaning.
 */
package org.koin.plugin.hints

import eu.calrenex.kmp.timekeeper.data.Di

@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun configuration_default(contributed: Di) {
    throw IllegalStateException("Stub!")
}
