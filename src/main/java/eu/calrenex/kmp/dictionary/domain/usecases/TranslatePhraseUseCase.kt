package eu.calrenex.kmp.dictionary.domain.usecases

import eu.calrenex.kmp.dictionary.domain.models.TranslationDirection
import eu.calrenex.kmp.dictionary.domain.translation.PassageTranslator
import eu.calrenex.kmp.llm.LlmResult
import org.koin.core.annotation.Factory

/**
 * Translates a selected *phrase* through the [PassageTranslator] — the
 * counterpart to [LookupWordUseCase]'s single-word dictionary lookup.
 *
 * Internal whitespace is collapsed and the input trimmed before it is passed
 * on; a blank phrase yields an empty [LlmResult.Answered] without calling the
 * translator. The direction defaults to
 * [TranslationDirection.GERMAN_TO_ENGLISH].
 */
@Factory
class TranslatePhraseUseCase(
    private val translator: PassageTranslator,
) {
    suspend operator fun invoke(
        phrase: String,
        direction: TranslationDirection = TranslationDirection.GERMAN_TO_ENGLISH,
    ): LlmResult<String> {
        // Collapsing before trimming turns runs such as tabs and newlines into one space, e.g. "
        // ein \n Haus " becomes "ein Haus".
        val text = phrase.replace(WHITESPACE_RUN, " ").trim()
        // A blank or whitespace-only phrase never reaches the translator.
        if (text.isEmpty()) return LlmResult.Answered("")
        // Translator results are returned unchanged, so any non-answered LlmResult reaches the
        // caller as is.
        return translator.translate(text, direction)
    }
}

/** Matches any run of whitespace, collapsed to a single space above. */
private val WHITESPACE_RUN = Regex("\\s+")
