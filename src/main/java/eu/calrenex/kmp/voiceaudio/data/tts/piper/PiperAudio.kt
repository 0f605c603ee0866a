/*
 * Maps the JSON key sample_rate to the playback rate of synthesized samples, defaulting to 22050.
 */
package eu.calrenex.kmp.voiceaudio.data.tts.piper

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class PiperAudio(
    @SerialName("sample_rate") val sampleRate: Int = 22050,
)
