package eu.calrenex.kmp.writing

import eu.calrenex.kmp.llm.LlmResult

/**
 * Request a tutor review of the learner's own writing, for the prompt with
 * the given id.
 */
interface WritingReviewService {
    /**
     * Any id accepted by writingPromptOrNull works, including the free-writing id.
     */
    suspend fun review(promptId: String, text: String): LlmResult<WritingFeedback>
}
