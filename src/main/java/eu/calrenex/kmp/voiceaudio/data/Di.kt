package eu.calrenex.kmp.voiceaudio.data

import eu.calrenex.kmp.voiceaudio.data.tts.piper.PiperTextToSpeechService
import eu.calrenex.kmp.voiceaudio.data.tts.platformTextToSpeech
import eu.calrenex.kmp.voiceaudio.settings.AudioPreferences
import eu.calrenex.kmp.voiceaudio.tts.TextToSpeechService
import io.ktor.client.HttpClient
import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Configuration
import org.koin.core.annotation.Module
import org.koin.core.annotation.Single

/**
 * Koin module for the voice-audio data layer; component scanning covers
 * eu.calrenex.kmp.voiceaudio.data and its subpackages. A class, because the text-to-speech
 * engine is provided by its member [textToSpeech].
 */
@Module
@ComponentScan("eu.calrenex.kmp.voiceaudio.data")
@Configuration
class Di {
    /** The engine this platform speaks with (see [platformTextToSpeech]). */
    @Single
    fun textToSpeech(
        piper: PiperTextToSpeechService,
        httpClient: HttpClient,
        preferences: AudioPreferences,
    ): TextToSpeechService = platformTextToSpeech(piper, httpClient, preferences)
}
