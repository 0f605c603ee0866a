/*
 * Decoded model of one word form; if the word key is missing, the field takes its default value.
 */
package eu.calrenex.kmp.dictionary.data.remote.dictionary

import kotlinx.serialization.Serializable

@Serializable
internal data class FreeDictionaryForm(
    val word: String = "",
)
