/*
 * Holds the dialog history screen's state: today, the shown month, the selected day, days marked
 * as having dialogs, that day's conversations and the clear-day confirmation flag.
 */
package eu.calrenex.kmp.speaking.ui.history

import eu.calrenex.kmp.speaking.models.ConversationHeld
import kotlinx.datetime.LocalDate

data class DialogHistoryUiState(
    val today: LocalDate,
    val month: LocalDate,
    val selectedDay: LocalDate,
    val daysWithDialogs: Set<LocalDate> = emptySet(),
    val conversationHelds: List<ConversationHeld> = emptyList(),
    val isConfirmingClear: Boolean = false,
)
