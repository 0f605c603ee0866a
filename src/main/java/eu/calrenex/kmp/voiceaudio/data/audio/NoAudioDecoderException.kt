package eu.calrenex.kmp.voiceaudio.data.audio

/**
 * Raised when no audio decoder is available.
 */
internal class NoAudioDecoderException : IllegalStateException("No audio decoder available.")
