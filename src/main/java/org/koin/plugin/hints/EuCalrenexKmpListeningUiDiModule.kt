/*
 * Declares a function taking a Di value that hidden deprecation makes uncallable from source; its
 * body always throws IllegalStateException.
 */
package org.koin.plugin.hints

import eu.calrenex.kmp.listening.ui.Di

@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun configuration_default(
    contributed: Di,
): Unit = throw IllegalStateException("Stub!")
