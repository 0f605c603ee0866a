/*
 * Holds one decoded word with its lemma, translation and part of speech; any key absent from the
 * JSON becomes an empty string.
 */
package eu.calrenex.kmp.writing.data.remote

import kotlinx.serialization.Serializable

@Serializable
internal data class ReviewWordJson(
    val word: String = "",
    val lemma: String = "",
    val translation: String = "",
    val partOfSpeech: String = "",
)
