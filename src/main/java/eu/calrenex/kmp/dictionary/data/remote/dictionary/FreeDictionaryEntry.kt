/*
 * Decoded model of one dictionary entry, holding its language, part of speech, word forms and
 * senses.
 */
package eu.calrenex.kmp.dictionary.data.remote.dictionary

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so JSON that omits any key still decodes.
 */
@Serializable
internal data class FreeDictionaryEntry(
    val language: FreeDictionaryLanguage? = null,
    @SerialName("partOfSpeech")
    val partOfSpeech: String? = null,
    val forms: List<FreeDictionaryForm> = emptyList(),
    val senses: List<FreeDictionarySense> = emptyList(),
)
