/*
 * Holds a word with lemma, translation, part of speech, and optional empty-by-default forms,
 * article, preposition.
 */
package eu.calrenex.kmp.dictionary.domain.models

data class WordEntry(
    val word: String,
    val lemma: String,
    val translation: String,
    val partOfSpeech: String,
    val forms: List<String> = emptyList(),
    val article: String = "",
    val preposition: String = "",
)
