package eu.calrenex.kmp.grammar.ui.history

import eu.calrenex.kmp.grammar.domain.attempt.ExerciseAttempt
import kotlinx.datetime.LocalDate

/**
 * Screen state for the history calendar; a non-null pendingDeletion or isConfirmingClear marks a
 * confirmation in progress, and attempts belong to selectedDay.
 */
data class AttemptHistoryUiState(
    val today: LocalDate,
    val month: LocalDate,
    val selectedDay: LocalDate,
    val daysWithTraining: Set<LocalDate> = emptySet(),
    val attempts: List<ExerciseAttempt> = emptyList(),
    val pendingDeletion: ExerciseAttempt? = null,
    val isConfirmingClear: Boolean = false,
) {
    // Summed correct and total answers of the listed attempts, or null when there are none.
    val dayScore: Pair<Int, Int>?
        get() = attempts.takeIf { it.isNotEmpty() }?.let {
            // Example: attempts scoring 3/5 and 4/4 give (7, 9).
            it.sumOf { attempt -> attempt.correct } to it.sumOf { attempt -> attempt.total }
        }
}
