/*
 * Holds speech output state; every field defaults to false or null.
 */
package eu.calrenex.kmp.voiceaudio.tts

public data class SpeechState(
    val isPreparingVoice: Boolean = false,
    val downloadProgress: Float? = null,
    val isSpeaking: Boolean = false,
    val error: String? = null,
)
