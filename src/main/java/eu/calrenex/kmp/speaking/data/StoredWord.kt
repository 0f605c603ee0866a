package eu.calrenex.kmp.speaking.data

import kotlinx.serialization.Serializable

/** A saved word carrying its translation and part of speech. */
@Serializable
data class StoredWord(
    val word: String = "",
    val lemma: String = "",
    val translation: String = "",
    val partOfSpeech: String = "",
)
