package eu.calrenex.kmp.vocabulary.domain.words

import kotlin.time.Instant

/**
 * A word the user has saved, keyed by its `lemma`.
 */
public data class SavedWord(
    val word: String,
    val lemma: String,
    val translation: String,
    val partOfSpeech: String,
    val addedAt: Instant,
    val context: String = "",
    /** Surface forms of the word. */
    val forms: List<String> = emptyList(),
    /** Article for nouns, else empty. */
    val article: String = "",
    /** Particle shown after [word], else empty. */
    val preposition: String = "",
) {
    /** The headword as displayed: article before or particle after [word]. */
    val display: String
        get() = when {
            // The article wins over the particle: if both are set, only the article shows, so
            // article "der" and word "Hund" give "der Hund".
            article.isNotEmpty() -> "$article $word"
            // Reached only when the article is empty.
            preposition.isNotEmpty() -> "$word $preposition"
            else -> word
        }
}
