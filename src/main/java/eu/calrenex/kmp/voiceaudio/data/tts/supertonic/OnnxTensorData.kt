package eu.calrenex.kmp.voiceaudio.data.tts.supertonic

/**
 * Plain-Kotlin snapshot of an ONNX tensor's values and shape.
 */
internal class OnnxTensorData(
    val values: FloatArray,
    val shape: LongArray,
)
