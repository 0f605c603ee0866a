package eu.calrenex.kmp.dictionary.data

import eu.calrenex.kmp.dictionary.domain.models.TranslationDirection

/**
 * A source the dictionary asks for a word's entry in the given [TranslationDirection].
 *
 * Returns `null` when the source can't answer.
 */
interface WordSource {
    /**
     * The direction defaults to German to English, so callers that omit it always get that
     * direction.
     */
    suspend fun lookup(
        word: String,
        direction: TranslationDirection = TranslationDirection.GERMAN_TO_ENGLISH,
    ): SourceEntry?
}
