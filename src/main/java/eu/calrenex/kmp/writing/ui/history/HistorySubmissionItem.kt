/*
 * Adapts one WritingSubmission to a SubmissionRow, building its open and delete callbacks. Opening
 * hands the submission and both navigation callbacks to openSubmission.
 */
package eu.calrenex.kmp.writing.ui.history

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import eu.calrenex.kmp.writing.WritingSubmission
import eu.calrenex.kmp.writing.ui.components.SubmissionRow
import eu.calrenex.kmp.writing.ui.components.openSubmission

/** One entry of the history list: the submission's row, opening it or asking to delete it. */
@Composable
internal fun HistorySubmissionItem(
    submission: WritingSubmission,
    onNavigateToEditor: (topicId: String, submissionId: String?) -> Unit,
    onNavigateToReview: (submissionId: String) -> Unit,
    actions: WritingHistoryActions,
) {
    // remember, keyed on its inputs, keeps the same lambda across recompositions until one of
    // those inputs changes.
    val onOpen = remember(submission, onNavigateToEditor, onNavigateToReview) {
        { openSubmission(submission, onNavigateToEditor, onNavigateToReview) }
    }
    // Only the submission's id is passed on to actions.delete.
    val onDelete = remember(actions, submission) {
        { actions.delete.onDeleteRequested(submission.id) }
    }
    SubmissionRow(submission = submission, onOpen = onOpen, onDelete = onDelete)
}
