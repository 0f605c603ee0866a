/*
 * Ties a word's lemma, translation and part of speech to its required source sentence.
 */
package eu.calrenex.kmp.dictionary.domain.models

data class WordInContext(
    val word: String,
    val lemma: String,
    val translation: String,
    val partOfSpeech: String,
    val article: String = "",
    val sourceSentence: String,
    val relatedForms: List<String> = emptyList(),
    val baseForm: BaseForm? = null,
) {
    /**
     * An empty article yields just the word; otherwise it gives the article, a space, then the
     * word.
     */
    val display: String
        get() = if (article.isEmpty()) word else "$article $word"
}
