/*
 * Groups the attempt history callbacks: picking a day, paging months, deleting one attempt, and
 * clearing with request, confirm and dismiss steps.
 */
package eu.calrenex.kmp.grammar.ui.history

import androidx.compose.runtime.Immutable
import eu.calrenex.kmp.grammar.ui.components.AttemptDeleteActions
import kotlinx.datetime.LocalDate

@Immutable
internal data class AttemptHistoryActions(
    val onSelectDay: (LocalDate) -> Unit,
    val onPreviousMonth: () -> Unit,
    val onNextMonth: () -> Unit,
    val delete: AttemptDeleteActions,
    val onClear: () -> Unit,
    val onClearConfirmed: () -> Unit,
    val onClearDismissed: () -> Unit,
)
