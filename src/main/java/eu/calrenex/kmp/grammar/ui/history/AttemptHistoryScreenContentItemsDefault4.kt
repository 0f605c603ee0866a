package eu.calrenex.kmp.grammar.ui.history

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import eu.calrenex.kmp.grammar.domain.attempt.ExerciseAttempt
import eu.calrenex.kmp.grammar.ui.components.AttemptRow

/**
 * Item content of the attempt history list: one `AttemptRow` per attempt, opening the attempt on
 * click and requesting its deletion through the delete actions.
 */
internal class AttemptHistoryScreenContentItemsDefault4(
  private val items: List<Any?>,
  private val onNavigateToAttempt: (String) -> Unit,
  private val actions: AttemptHistoryActions,
) : @Composable LazyItemScope.(index: Int) -> Unit {
  @Composable
  override operator fun invoke(scope: LazyItemScope, index: Int) {
    // The cast throws ClassCastException if the list holds anything but ExerciseAttempt, so items
    // must contain only attempts.
    val attempt = items[index] as ExerciseAttempt
    // Both callbacks capture this attempt's id, so a click or delete request always targets the
    // row shown, not the index.
    AttemptRow(
      attempt = attempt,
      onClick = { onNavigateToAttempt.invoke(attempt.id) },
      onDeleteRequested = { actions.delete.onDeleteRequested.invoke(attempt.id) },
    )
  }
}
