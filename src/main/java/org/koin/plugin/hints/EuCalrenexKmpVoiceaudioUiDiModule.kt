/*
 * Declares a hidden stub that takes a Di and throws if run.
 */
package org.koin.plugin.hints

import eu.calrenex.kmp.voiceaudio.ui.Di

@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun configuration_default(contributed: Di): Unit = error("Stub!")
