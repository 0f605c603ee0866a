/*
 * Describes one word entry for decoding with kotlinx.serialization.
 */
package eu.calrenex.kmp.speaking.conversation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent JSON keys decode as empty strings through each property's default.
 */
@Serializable
internal data class WordJson(
    val word: String = "",
    val lemma: String = "",
    val translation: String = "",
    @SerialName("partOfSpeech") val partOfSpeech: String = "",
)
