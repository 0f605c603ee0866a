/*
 * Declares one hidden function over Di whose body always throws, so it must never run.
 */
package org.koin.plugin.hints

import eu.calrenex.kmp.vocabulary.domain.Di

@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
fun configuration_default(contributed: Di): Unit {
    throw IllegalStateException("Stub!")
}
