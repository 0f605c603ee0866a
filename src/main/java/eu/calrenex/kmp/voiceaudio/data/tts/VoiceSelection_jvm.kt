package eu.calrenex.kmp.voiceaudio.data.tts

import eu.calrenex.kmp.voiceaudio.data.tts.piper.PiperTextToSpeechService
import eu.calrenex.kmp.voiceaudio.data.tts.supertonic.SupertonicTextToSpeechService
import eu.calrenex.kmp.voiceaudio.settings.AudioPreferences
import eu.calrenex.kmp.voiceaudio.tts.TextToSpeechService

import io.ktor.client.HttpClient

/**
 * Desktop selects the Supertonic engine; [piper] is not used here.
 */
internal fun platformTextToSpeech(
    piper: PiperTextToSpeechService,
    httpClient: HttpClient,
    preferences: AudioPreferences,
): TextToSpeechService = SupertonicTextToSpeechService(
    httpClient = httpClient,
    preferences = preferences,
)
