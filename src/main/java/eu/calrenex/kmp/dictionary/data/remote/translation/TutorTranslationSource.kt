package eu.calrenex.kmp.dictionary.data.remote.translation

import eu.calrenex.kmp.dictionary.data.SourceEntry
import eu.calrenex.kmp.dictionary.data.TranslationSource
import eu.calrenex.kmp.dictionary.domain.models.TranslationDirection
import eu.calrenex.kmp.dictionary.domain.translation.PassageTranslator
import eu.calrenex.kmp.llm.answerOrNull
import org.koin.core.annotation.Single

/** Upper bound on an accepted translation. */
private const val MAX_TRANSLATION_CHARS = 160

/**
 * The Translator source backed by a [PassageTranslator].
 *
 * The translation is treated as untrusted model output: it must be non-blank and not a copy of
 * the word being looked up, and is bounded to a short length.
 */
@Single
class TutorTranslationSource(
    private val translator: PassageTranslator,
) : TranslationSource {

    /**
     * Returns null when the translator gives no answer, a blank one, or one equal to the word
     * ignoring case.
     */
    override suspend fun lookup(word: String, direction: TranslationDirection): SourceEntry? {
        val answer = translator.translate(word, direction).answerOrNull()?.trim().orEmpty()
        val usable = answer.isNotEmpty() && !answer.equals(word, ignoreCase = true)
        // Overlong answers are truncated to MAX_TRANSLATION_CHARS rather than rejected.
        return if (usable) SourceEntry(answer.take(MAX_TRANSLATION_CHARS), null) else null
    }
}
