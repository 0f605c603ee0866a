/*
 * Declares a suspend contract for translating a whole passage in a TranslationDirection, which
 * defaults to German-to-English, and returns the translated text wrapped in an LlmResult.
 */
package eu.calrenex.kmp.dictionary.domain.translation

import eu.calrenex.kmp.dictionary.domain.models.TranslationDirection
import eu.calrenex.kmp.llm.LlmResult

/**
 * Passage translation — full sentences, not single tokens.
 */
interface PassageTranslator {
    suspend fun translate(passage: String, direction: TranslationDirection = TranslationDirection.GERMAN_TO_ENGLISH): LlmResult<String>
}
