/*
 * Decodes a voice config from JSON and turns a phoneme string into a flat LongArray of ids looked
 * up in its phoneme_id_map.
 */
package eu.calrenex.kmp.voiceaudio.data.tts.piper

import kotlinx.serialization.json.Json

private const val BOS = "^"
private const val EOS = "$"
private const val PAD = "_"

/**
 * Unknown keys in the JSON are skipped instead of failing the decode.
 */
private val VOICE_JSON = Json { ignoreUnknownKeys = true }

internal fun parseVoiceConfig(json: String): PiperVoiceConfig = VOICE_JSON.decodeFromString(PiperVoiceConfig.serializer(), json)

// Maps phoneme characters to ids: BOS, PAD, then each known phoneme followed by PAD, then EOS.
internal fun PiperVoiceConfig.phonemeIds(phonemes: String): LongArray {
    val ids = mutableListOf<Long>()
    phonemeIdMap[BOS]?.let { ids.addAll(it) }

    val pad = phonemeIdMap[PAD] ?: emptyList()
    ids.addAll(pad)
    for (char in phonemes) {
        // Unmapped characters are skipped with no PAD after them; e.g. "a?" with ^→1, _→0, a→5 and
        // no $ yields [1,0,5,0].
        val mapped = phonemeIdMap[char.toString()] ?: continue
        ids.addAll(mapped)
        ids.addAll(pad)
    }
    phonemeIdMap[EOS]?.let { ids.addAll(it) }

    return ids.toLongArray()
}
