/*
 * Declares a single hint function that source code cannot call; it takes a Di and throws
 * IllegalStateException if run.
 */
package org.koin.plugin.hints

import eu.calrenex.kmp.speaking.ui.Di

import kotlin.DeprecationLevel

@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN) public fun `configuration_default`(contributed: Di): Unit = throw IllegalStateException("Stub!")
