/*
 * Declares a hint function taking Di that DeprecationLevel.HIDDEN hides from source callers; its
 * body always throws IllegalStateException.
 */
@file:JvmName("EuCalrenexKmpVoiceaudioDiModuleKt")

package org.koin.plugin.hints

import eu.calrenex.kmp.voiceaudio.Di

@Deprecated(
  message = "Koin compiler plugin internal hint function",
  level = DeprecationLevel.HIDDEN,
)
internal fun configuration_default(contributed: Di): Unit = error("Stub!")
