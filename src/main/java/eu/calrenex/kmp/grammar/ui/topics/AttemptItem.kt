package eu.calrenex.kmp.grammar.ui.topics

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.grammar.domain.attempt.ExerciseAttempt
import eu.calrenex.kmp.grammar.ui.components.AttemptDeleteActions
import eu.calrenex.kmp.grammar.ui.components.AttemptRow

/** One of today's attempts in the topics list: opens the result, or asks to delete it. */
@Composable
internal fun AttemptItem(
    attempt: ExerciseAttempt,
    onResume: (String) -> Unit,
    actions: AttemptDeleteActions,
) {
    // Both taps pass only the attempt's id. The delete tap only requests the deletion and does not
    // carry it out.
    AttemptRow(
        attempt = attempt,
        onOpen = { onResume(attempt.id) },
        onDelete = { actions.onDeleteRequested(attempt.id) },
    )
}
