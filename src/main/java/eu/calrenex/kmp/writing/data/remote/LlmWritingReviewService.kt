/*
 * Sends a learner's text for one writing prompt to the LLM and turns the reply into
 * WritingFeedback. review checks the prompt id and the text, caps the text, and builds the request
 * with the helpers from the companion file. It then extracts a JSON object from the raw answer and
 * decodes it as ReviewJson, and each failure along the way becomes LlmResult.Failed.
 */
package eu.calrenex.kmp.writing.data.remote

import eu.calrenex.kmp.llm.LlmApi
import eu.calrenex.kmp.llm.LlmDialogEntities
import eu.calrenex.kmp.llm.LlmPrompt
import eu.calrenex.kmp.llm.LlmResult
import eu.calrenex.kmp.llm.LlmSubject
import eu.calrenex.kmp.llm.LlmTask
import eu.calrenex.kmp.llm.LlmWork
import eu.calrenex.kmp.llm.TutorFailure
import eu.calrenex.kmp.llm.jsonObjectOrNull
import eu.calrenex.kmp.writing.WritingFeedback
import eu.calrenex.kmp.writing.WritingReviewService
import eu.calrenex.kmp.writing.writingPromptOrNull
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import org.koin.core.annotation.Single

/**
 * Reviews a learner's German writing with the LLM and turns its JSON reply into [WritingFeedback].
 * A reply that is not a readable review object is reported as garbled.
 */
@Single(binds = [WritingReviewService::class])
class LlmWritingReviewService(private val api: LlmApi) : WritingReviewService {
    /**
     * Lenient and tolerant of extra keys, so a reply carrying fields that ReviewJson does not
     * declare still decodes.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
    }

    override suspend fun review(promptId: String, text: String): LlmResult<WritingFeedback> {
        // The prompt is looked up first, so an unknown id reports NoSuchTopic even when the text
        // is also blank.
        val prompt = writingPromptOrNull(promptId)
            ?: return LlmResult.Failed(TutorFailure.NoSuchTopic(LlmSubject.WRITING))

        if (text.isBlank()) return LlmResult.Failed(TutorFailure.NothingWritten)
        // Cap the submission sent for review.
        val words = text.take(MAX_TEXT_CHARS)

        // The token ceiling scales with the capped text, and thinking is switched on for this
        // writing-feedback task.
        val result = api.generate(
            LlmPrompt(
                system = REVIEW_SYSTEM_PROMPT,
                messages = listOf(
                    LlmDialogEntities(
                        role = LlmDialogEntities.Role.USER,
                        text = reviewRequest(prompt, words),
                    ),
                ),
                maxTokens = reviewTokensFor(words),
                temperature = REVIEW_TEMPERATURE,
                thinking = true,
                task = LlmTask.WRITING_FEEDBACK,
            ),
        )

        if (result is LlmResult.Failed) return result
        // Any result that is not Failed is read as Answered here.
        val raw = (result as LlmResult.Answered).value
        // A null from extraction or an exception while decoding leaves feedback null, and that
        // becomes Garbled below.
        val document = jsonObjectOrNull(raw)
        val feedback = document
            ?.let { runCatching { json.decodeFromString<ReviewJson>(it) }.getOrNull() }
            ?.toDomain()

        return feedback
            ?.let { LlmResult.Answered(it) }
            ?: LlmResult.Failed(TutorFailure.Garbled(LlmWork.REVIEW))
    }

}
