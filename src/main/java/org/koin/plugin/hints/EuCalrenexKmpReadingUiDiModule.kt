/*
 * Declares a hint function for Di that source code cannot call because of its hidden deprecation
 * level, and whose body throws.
 */
package org.koin.plugin.hints

import eu.calrenex.kmp.reading.ui.Di

@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun configuration_default(contributed: Di) {
  error("Stub!")
}
