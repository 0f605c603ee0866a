/*
 * Holds the review screen's state: the submission, reviewing and error flags, and saved word
 * lemmas.
 */
package eu.calrenex.kmp.writing.ui.feedback

import eu.calrenex.kmp.writing.WritingReview
import eu.calrenex.kmp.writing.WritingSubmission
import eu.calrenex.kmp.writing.ui.components.WritingError

public data class WritingReviewUiState(
    val submission: WritingSubmission? = null,
    val isReviewing: Boolean = false,
    val error: WritingError? = null,
    val savedWordLemmas: Set<String> = emptySet(),
) {
    /**
     * Derived from the submission, so it stays null until a submission is set.
     */
    val review: WritingReview? get() = submission?.review
}
