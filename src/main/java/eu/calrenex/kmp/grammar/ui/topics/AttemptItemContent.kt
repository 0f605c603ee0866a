/*
 * Renders the list entry at an index as an attempt row, with a row click navigating by the
 * attempt's id and the delete button passing that id to the delete actions.
 */
package eu.calrenex.kmp.grammar.ui.topics

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import eu.calrenex.kmp.grammar.domain.attempt.ExerciseAttempt
import eu.calrenex.kmp.grammar.ui.components.AttemptDeleteActions
import eu.calrenex.kmp.grammar.ui.components.AttemptRow

internal class AttemptItemContent(
    private val items: List<Any>,
    private val onNavigateToAttempt: (String) -> Unit,
    private val actions: AttemptDeleteActions,
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // The cast throws if the entry at this index is not an ExerciseAttempt.
        val attempt = items[index] as ExerciseAttempt
        AttemptRow(
            attempt = attempt,
            onClick = { onNavigateToAttempt(attempt.id) },
            onDeleteClicked = { actions.onDeleteRequested(attempt.id) },
        )
    }
}
