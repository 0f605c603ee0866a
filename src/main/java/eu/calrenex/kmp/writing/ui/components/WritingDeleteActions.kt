package eu.calrenex.kmp.writing.ui.components

import androidx.compose.runtime.Immutable

/**
 * Callbacks for the delete-submission flow. [onDeleteRequested] carries the topic key
 * whose submission the user wants to delete.
 */
@Immutable
data class WritingDeleteActions(
    val onDeleteRequested: (topicKey: String) -> Unit,
    val onDeleteConfirmed: () -> Unit,
    val onDeleteDismissed: () -> Unit,
)

/** Delete actions that do nothing. */
val NoWritingDeleteActions =
    WritingDeleteActions(
        onDeleteRequested = {},
        onDeleteConfirmed = {},
        onDeleteDismissed = {},
    )
