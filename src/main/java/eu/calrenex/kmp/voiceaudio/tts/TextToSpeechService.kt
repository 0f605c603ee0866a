package eu.calrenex.kmp.voiceaudio.tts

import kotlinx.coroutines.flow.StateFlow

/**
 * Speaks German text aloud in the voice chosen in the audio settings.
 */
public interface TextToSpeechService {
    /** Whether a voice is being prepared, speech is playing, or the last attempt failed. */
    public val state: StateFlow<SpeechState>

    /** Speaks [text], returning once it has been played (or has failed, see [state]). */
    public suspend fun speak(text: String)

    /**
     * Speaks [texts] one after another at [speed], calling [onStarted] with each index just
     * before that text plays.
     */
    public suspend fun speak(texts: List<String>, onStarted: suspend (Int) -> Unit, speed: Float)

    /** Cuts the current speech short; safe while nothing is playing. */
    public fun stop()

    /** Named values of [state]. */
    public object State {
        /** Nothing being prepared, nothing playing, nothing gone wrong. */
        public val Idle: SpeechState = SpeechState()
    }
}
