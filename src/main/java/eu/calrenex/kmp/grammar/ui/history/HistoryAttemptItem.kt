package eu.calrenex.kmp.grammar.ui.history

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.grammar.domain.attempt.ExerciseAttempt
import eu.calrenex.kmp.grammar.ui.components.AttemptRow

/** One attempt of the selected day: opens the result, or asks to delete it. */
@Composable
internal fun HistoryAttemptItem(
    attempt: ExerciseAttempt,
    onNavigateToAttempt: (String) -> Unit,
    onDeleteRequested: (String) -> Unit,
) {
    // Both callbacks receive this attempt's id. Deleting only asks for confirmation.
    AttemptRow(
        attempt = attempt,
        onOpen = { onNavigateToAttempt(attempt.id) },
        onDelete = { onDeleteRequested(attempt.id) },
    )
}
