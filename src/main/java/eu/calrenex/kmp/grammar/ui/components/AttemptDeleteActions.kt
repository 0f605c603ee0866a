package eu.calrenex.kmp.grammar.ui.components

import androidx.compose.runtime.Immutable

/**
 * Callbacks for deleting an attempt: [onDeleteRequested] receives the id of the attempt to delete,
 * [onDeleteConfirmed] confirms the pending deletion and [onDeleteDismissed] cancels it.
 */
@Immutable
internal data class AttemptDeleteActions(
    val onDeleteRequested: (String) -> Unit,
    val onDeleteConfirmed: () -> Unit,
    val onDeleteDismissed: () -> Unit,
)

/**
 * No-op delete actions.
 */
internal val NoAttemptDeleteActions: AttemptDeleteActions = AttemptDeleteActions(
    onDeleteRequested = {},
    onDeleteConfirmed = {},
    onDeleteDismissed = {},
)
