/*
 * Loads a stored submission into the editor as the current draft and switches the editor into
 * review mode with that submission's topic and text.
 */
package eu.calrenex.kmp.writing.ui.writing

import eu.calrenex.kmp.writing.usecases.GetWritingSubmissionUseCase
import eu.calrenex.kmp.writing.usecases.GetWritingTopicUseCase
import kotlinx.coroutines.flow.update

internal suspend fun WritingEditorViewModel.loadSubmission(
    getSubmission: GetWritingSubmissionUseCase,
    submissionId: String,
    getTopic: GetWritingTopicUseCase,
) {
    // An unknown id returns early, leaving draft and state unchanged.
    val submission = getSubmission(submissionId) ?: return
    draft = submission
    // Setting isReviewing makes NotReviewingFlow drop upstream values.
    state.update {
        it.copy(
            topic = getTopic(submission.topicId),
            text = submission.text,
            isReviewing = true,
        )
    }
}
