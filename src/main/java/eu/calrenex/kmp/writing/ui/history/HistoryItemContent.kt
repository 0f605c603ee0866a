/*
 * Renders one history list entry by taking the item at an index as a WritingSubmission and showing
 * it in a SubmissionRow with open and delete callbacks. Both callbacks are remembered, so a row
 * keeps the same lambda instances across recompositions while their inputs are unchanged.
 */
package eu.calrenex.kmp.writing.ui.history

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import eu.calrenex.kmp.writing.WritingSubmission
import eu.calrenex.kmp.writing.ui.components.SubmissionRow
import eu.calrenex.kmp.writing.ui.components.openSubmission

// Content of one history list entry: a row for the submission at the given index.
class HistoryItemContent(
    private val items: List<Any?>,
    private val onNavigateToEditor: (topicId: String, submissionId: String?) -> Unit,
    private val onNavigateToReview: (writingId: String) -> Unit,
    private val actions: WritingHistoryActions,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // This throws ClassCastException if the item at this index is anything else, so items must
        // hold only submissions.
        val submission = items[index] as WritingSubmission
        val onOpen =
            remember(submission, onNavigateToEditor, onNavigateToReview) {
                {
                    openSubmission(
                        submission,
                        onNavigateToEditor,
                        onNavigateToReview,
                    )
                }
            }
        // Deleting only passes the submission id to the delete actions; this row does not remove
        // the item itself.
        val deleteSubmission =
            remember(actions, submission) {
                { actions.delete.onDeleteRequested(submission.id) }
            }
        SubmissionRow(
            submission = submission,
            onOpen = onOpen,
            onDelete = deleteSubmission,
        )
    }
}
