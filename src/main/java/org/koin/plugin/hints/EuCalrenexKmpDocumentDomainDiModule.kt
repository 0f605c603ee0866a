/*
 * Declares one hidden function that takes a Di and only throws IllegalStateException if called.
 */
package org.koin.plugin.hints

import eu.calrenex.kmp.document.domain.Di

@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
fun configuration_default(contributed: Di) {
  throw IllegalStateException("Stub!")
}
