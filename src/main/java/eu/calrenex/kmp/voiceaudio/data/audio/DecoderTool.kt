package eu.calrenex.kmp.voiceaudio.data.audio

/**
 * A decoder ready to spawn: the [executable] to run and the [environment] it
 * needs.
 */
class DecoderTool(
    val decoder: Decoder,
    val executable: String,
    val environment: Map<String, String>,
)
