package eu.calrenex.kmp.dictionary.domain.models

/**
 * Words that sit close to a term in meaning: its [synonyms] and its [antonyms].
 */
data class RelatedWords(
    val synonyms: List<String> = emptyList(),
    val antonyms: List<String> = emptyList(),
) {
    /** Whether there are neither synonyms nor antonyms. */
    val isEmpty: Boolean get() = synonyms.isEmpty() && antonyms.isEmpty()
}
