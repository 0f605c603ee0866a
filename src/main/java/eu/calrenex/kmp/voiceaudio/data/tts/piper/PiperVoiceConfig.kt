/*
 * Holds a voice's decoded JSON config; each field has a default, so a missing audio, inference or
 * phoneme_id_map key still decodes.
 */
package eu.calrenex.kmp.voiceaudio.data.tts.piper

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class PiperVoiceConfig(
    @SerialName("audio") val audio: PiperAudio = PiperAudio(),
    @SerialName("inference") val inference: PiperInference = PiperInference(),
    @SerialName("phoneme_id_map") val phonemeIdMap: Map<String, List<Long>> = emptyMap(),
)
