/*
 * Builds one LLM request per passage: translate gets the system instruction for the requested
 * direction from promptFor and sends the passage as the only user turn, with fixed token,
 * temperature and task settings. It returns whatever LlmResult the api's generate call gives back,
 * with no further processing of the text.
 */
package eu.calrenex.kmp.dictionary.data.remote.translation

import eu.calrenex.kmp.dictionary.domain.models.TranslationDirection
import eu.calrenex.kmp.dictionary.domain.translation.PassageTranslator
import eu.calrenex.kmp.llm.LlmApi
import eu.calrenex.kmp.llm.LlmDialogEntities
import eu.calrenex.kmp.llm.LlmPrompt
import eu.calrenex.kmp.llm.LlmResult
import eu.calrenex.kmp.llm.LlmTask
import org.koin.core.annotation.Single

/**
 * Translates a passage through an LLM.
 *
 * Passages are truncated rather than refused: a long one is translated from
 * its beginning.
 */
@Single(binds = [PassageTranslator::class])
internal class LlmPassageTranslator(
    private val api: LlmApi,
) : PassageTranslator {

    /**
     * Each call stands alone: the dialog holds only the current passage, so no earlier turns or
     * state carry over between translations.
     */
    override suspend fun translate(
        passage: String,
        direction: TranslationDirection,
    ): LlmResult<String> =
        api.generate(
            prompt = LlmPrompt(
                systemInstruction = promptFor(direction),
                dialog = listOf(
                    LlmDialogEntities(
                        role = LlmDialogEntities.Role.USER,
                        text = passage.take(MAX_PASSAGE_CHARS),
                    ),
                ),
                maxTokens = MAX_TRANSLATION_TOKENS,
                temperature = TRANSLATION_TEMPERATURE,
                task = LlmTask.TRANSLATION,
            ),
        )

    /**
     * The when has no else branch, so adding a TranslationDirection value stops this from
     * compiling until a prompt is mapped to it. trimIndent strips the raw strings' shared leading
     * indentation and their blank first and last lines.
     */
    private fun promptFor(direction: TranslationDirection): String = when (direction) {
        TranslationDirection.GERMAN_TO_ENGLISH -> GERMAN_TO_ENGLISH_PROMPT
        TranslationDirection.ENGLISH_TO_GERMAN -> ENGLISH_TO_GERMAN_PROMPT
    }.trimIndent()
}

/**
 * take counts UTF-16 chars, so a 2,500-char passage sends only its first 2,000 chars and the rest
 * is dropped without notice.
 */
private const val MAX_PASSAGE_CHARS = 2_000
private const val MAX_TRANSLATION_TOKENS = 800
/**
 * A low temperature keeps repeated translations of the same passage close to one another.
 */
private const val TRANSLATION_TEMPERATURE = 0.2

private const val GERMAN_TO_ENGLISH_PROMPT = """
    You translate German into natural English for someone learning German.

    - Translate the whole passage as one piece of writing, not word by word. Keep its sentences,
      its paragraph breaks and its register: if the German is formal or archaic, so is your
      English.
    - Resolve what the German actually means, including idioms and separable verbs, rather than
      rendering it literally.
    - Answer with the English translation and nothing else. No notes, no preamble, no quotation
      marks around it, no markdown.
    """

private const val ENGLISH_TO_GERMAN_PROMPT = """
    You translate English into natural German for someone learning German.

    - Translate the whole passage as one piece of writing, not word by word. Keep its sentences,
      its paragraph breaks and its register: if the English is formal or casual, so is your German.
    - Write the German a German speaker would write, idioms and word order included, rather than
      English arranged in German words.
    - Give a noun its definite article, so that its gender is part of the answer.
    - Answer with the German translation and nothing else. No notes, no preamble, no quotation
      marks around it, no markdown.
    """
