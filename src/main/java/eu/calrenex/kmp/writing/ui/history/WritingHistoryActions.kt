/*
 * Groups the writing history screen's callbacks: picking a calendar day, moving between months,
 * deleting, and clearing everything with separate confirm and dismiss steps.
 */
package eu.calrenex.kmp.writing.ui.history

import androidx.compose.runtime.Immutable
import eu.calrenex.kmp.writing.ui.components.NoWritingDeleteActions
import eu.calrenex.kmp.writing.ui.components.WritingDeleteActions
import kotlinx.datetime.LocalDate

@Immutable
data class WritingHistoryActions(
    val onSelectDay: (LocalDate) -> Unit,
    val onPreviousMonth: () -> Unit,
    val onNextMonth: () -> Unit,
    val delete: WritingDeleteActions,
    val onClear: () -> Unit,
    val onClearConfirmed: () -> Unit,
    val onClearDismissed: () -> Unit,
)

/**
 * Every callback here does nothing, for callers that need no reactions.
 */
val NoWritingHistoryActions =
    WritingHistoryActions(
        onSelectDay = {},
        onPreviousMonth = {},
        onNextMonth = {},
        delete = NoWritingDeleteActions,
        onClear = {},
        onClearConfirmed = {},
        onClearDismissed = {},
    )
