/*
 * A hidden function whose only content is its Di parameter type; calling it throws.
 */
package org.koin.plugin.hints

import eu.calrenex.kmp.llm.Di

import kotlin.DeprecationLevel

@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun configuration_default(contributed: Di): Unit {
  throw IllegalStateException("Stub!")
}
