/*
 * Composes the attempt history's confirmation dialogs purely from the UI state and hands every
 * button straight to a callback in AttemptHistoryActions, keeping no state of its own. The two
 * dialogs are gated by separate fields and checked one after the other, so both can be composed
 * together if the state sets both.
 */
package eu.calrenex.kmp.grammar.ui.history.components

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.design.components.organisms.ArtyConfirmDialog
import eu.calrenex.kmp.grammar.ui.components.DeleteAttemptDialog
import eu.calrenex.kmp.grammar.ui.components.shortLabel
import eu.calrenex.kmp.grammar.ui.generated.resources.Res
import eu.calrenex.kmp.grammar.ui.generated.resources.grammar_clear_day_confirm
import eu.calrenex.kmp.grammar.ui.generated.resources.grammar_clear_day_dismiss
import eu.calrenex.kmp.grammar.ui.generated.resources.grammar_clear_day_message
import eu.calrenex.kmp.grammar.ui.generated.resources.grammar_clear_day_title
import eu.calrenex.kmp.grammar.ui.history.AttemptHistoryActions
import eu.calrenex.kmp.grammar.ui.history.AttemptHistoryUiState
import org.jetbrains.compose.resources.stringResource

/**
 * Modal dialogs of the attempt history:
 * - [DeleteAttemptDialog][eu.calrenex.kmp.grammar.ui.components.DeleteAttemptDialog] —
 *   single-row delete confirmation, shown when [AttemptHistoryUiState.pendingDeletion]
 *   is non-null.
 * - Clear-day [ArtyConfirmDialog] — bulk-delete confirmation for the whole day,
 *   shown when [AttemptHistoryUiState.isConfirmingClear] is true.
 */
@Composable
internal fun HistoryDialogs(
    state: AttemptHistoryUiState,
    actions: AttemptHistoryActions,
) {
    // The nullable pendingDeletion both gates the dialog and supplies the attempt it confirms, so
    // it is composed only while that field is set, and closing it relies on the callbacks clearing
    // the field.
    state.pendingDeletion?.let { attempt ->
        DeleteAttemptDialog(
            attempt = attempt,
            onConfirm = actions.delete.onDeleteConfirmed,
            onDismiss = actions.delete.onDeleteDismissed,
        )
    }

    if (state.isConfirmingClear) {
        // The title is formatted with the selected day's short label and the message with the size
        // of state.attempts, so three attempts in the list put 3 into the message text.
        ArtyConfirmDialog(
            title = stringResource(Res.string.grammar_clear_day_title, state.selectedDay.shortLabel()),
            message = stringResource(Res.string.grammar_clear_day_message, state.attempts.size),
            confirmLabel = stringResource(Res.string.grammar_clear_day_confirm),
            onConfirm = actions.onClearConfirmed,
            onDismiss = actions.onClearDismissed,
            dismissLabel = stringResource(Res.string.grammar_clear_day_dismiss),
        )
    }
}
