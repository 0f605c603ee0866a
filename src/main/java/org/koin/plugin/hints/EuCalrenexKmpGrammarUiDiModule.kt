/*
 * Holds one hidden hint function for the Koin plugin that names Di; calling it only throws.
 */
package org.koin.plugin.hints

import eu.calrenex.kmp.grammar.ui.Di

@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun configuration_default(contributed: Di): Unit = throw kotlin.IllegalStateException("Stub!")
