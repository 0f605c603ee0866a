package eu.calrenex.kmp.voiceaudio.data.transcription.whisper

/**
 * The encoder's output for one window: the hidden states the decoder cross-attends to, kept
 * as the flat values of the `1 x frames x channels` tensor.
 */
internal class EncodedAudio(
    val values: FloatArray,
    val frames: Int,
    val channels: Int,
)
