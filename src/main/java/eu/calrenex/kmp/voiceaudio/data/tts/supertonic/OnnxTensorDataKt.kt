@file:JvmName("OnnxTensorDataKt")

package eu.calrenex.kmp.voiceaudio.data.tts.supertonic

import ai.onnxruntime.OnnxTensor

/**
 * Copies the tensor's remaining floats using absolute reads, leaving the buffer position untouched.
 */
internal fun floatsOf(tensor: OnnxTensor): FloatArray {
    val buffer = tensor.floatBuffer
    // Index from position() because remaining() counts only from there; absolute get keeps
    // position unchanged.
    return FloatArray(buffer.remaining()) { buffer[buffer.position() + it] }
}
