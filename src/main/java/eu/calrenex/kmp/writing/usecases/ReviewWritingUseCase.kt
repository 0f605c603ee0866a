/*
 * Checks that a submission has enough words, sends its trimmed text for review, and stores the
 * reviewed submission only when the review succeeds; any failure is returned unsaved.
 */
package eu.calrenex.kmp.writing.usecases

import eu.calrenex.kmp.llm.LlmResult
import eu.calrenex.kmp.llm.TutorFailure
import eu.calrenex.kmp.llm.map
import eu.calrenex.kmp.writing.WritingReviewService
import eu.calrenex.kmp.writing.WritingSubmission
import eu.calrenex.kmp.writing.WritingSubmissionRepository
import eu.calrenex.kmp.writing.toDomain
import org.koin.core.annotation.Factory

private const val MIN_WORDS = 5

@Factory
class ReviewWritingUseCase(
    private val repository: WritingSubmissionRepository,
    private val writingReviewService: WritingReviewService,
) {
    suspend operator fun invoke(submission: WritingSubmission): LlmResult<WritingSubmission> {
        val text = submission.text.trim()
        // Counts whitespace-separated words; for empty text, split returns one empty string, which
        // the blank filter drops, giving 0.
        val wordCount = text.split(Regex("\\s+")).count { it.isNotBlank() }
        if (wordCount < MIN_WORDS) {
            return LlmResult.Failed(TutorFailure.TooShortToReview)
        }

        // The saved text becomes the trimmed version that was reviewed.
        val reviewed = writingReviewService.review(submission.topicId, text).map { data ->
            submission.copy(text = text, review = data.toDomain())
        }
        if (reviewed is LlmResult.Answered) {
            repository.save(reviewed.value)
        }
        return reviewed
    }
}
