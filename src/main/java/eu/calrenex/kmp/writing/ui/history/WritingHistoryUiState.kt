package eu.calrenex.kmp.writing.ui.history

import eu.calrenex.kmp.writing.WritingSubmission
import kotlinx.datetime.LocalDate

/**
 * Immutable screen state; the optional fields default to empty, null or false, so a fresh state
 * shows no marked days, no entries and no open dialog.
 */
data class WritingHistoryUiState(
    val today: LocalDate,
    val month: LocalDate,
    val selectedDay: LocalDate,
    // Days that have at least one submission.
    val daysWithWriting: Set<LocalDate> = emptySet(),
    // The submissions for `selectedDay`.
    val submissions: List<WritingSubmission> = emptyList(),
    // An entry awaiting delete confirmation; null otherwise.
    val pendingDeletion: WritingSubmission? = null,
    // "Clear all" was tapped and awaits confirmation.
    val isConfirmingClear: Boolean = false,
)
