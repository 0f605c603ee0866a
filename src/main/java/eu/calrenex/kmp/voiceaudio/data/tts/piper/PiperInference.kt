/*
 * Deserializes three synthesis scales from JSON; utter passes them to the runtime in noise,
 * length, noise_w order.
 */
package eu.calrenex.kmp.voiceaudio.data.tts.piper

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class PiperInference(
    @SerialName("noise_scale") val noiseScale: Float = 0.667f,
    @SerialName("length_scale") val lengthScale: Float = 1.0f,
    @SerialName("noise_w") val noiseW: Float = 0.8f,
)
