/*
 * Records, through parameter types alone, which types relate to Di; both functions are hidden from
 * Kotlin source and throw IllegalStateException if they are ever invoked.
 */
package org.koin.plugin.hints

import eu.calrenex.kmp.voiceaudio.data.Di
import eu.calrenex.kmp.voiceaudio.tts.TextToSpeechService

import kotlin.DeprecationLevel

@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun configuration_default(contributed: Di): Unit = throw kotlin.IllegalStateException("Stub!")

/**
 * Pairs Di with TextToSpeechService through the contributed parameter.
 */
@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun moduledef_eu_calrenex_kmp_voiceaudio_data_Di__textToSpeech(contributed: TextToSpeechService): Unit =
        throw kotlin.IllegalStateException("Stub!")
