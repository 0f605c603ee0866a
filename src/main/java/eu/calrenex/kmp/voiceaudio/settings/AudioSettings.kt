package eu.calrenex.kmp.voiceaudio.settings

import eu.calrenex.kmp.voiceaudio.audio.input.AudioInputSource
import eu.calrenex.kmp.voiceaudio.tts.voice.TTSVoice

/**
 * The person's audio preferences: the microphone they chose, how
 * long a pause ends their turn, and the voice the app speaks with.
 */
public data class AudioSettings(
    /** null until the person chooses one. */
    val input: AudioInputSource? = null,
    /** How much quiet ends the person's turn. */
    val endOfTurn: EndOfTurn = EndOfTurn.DEFAULT,
    /**
     * The synthetic voice the app speaks with ([TTSVoice.DEFAULT]
     * until the person chooses one).
     */
    val voice: TTSVoice = TTSVoice.DEFAULT,
)
