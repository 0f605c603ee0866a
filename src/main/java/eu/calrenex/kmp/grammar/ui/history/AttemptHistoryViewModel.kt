/*
 * Drives the grammar history calendar by combining three sources: an in-memory Selection of month,
 * day and pending confirmations, the days that have attempts, and the selected day's attempts.
 * Only Selection lives in memory; attempts and marked days come from use-case flows, so removals
 * show once storage emits again. Delete and clear go in two steps: a request sets a flag in
 * Selection, and confirming clears that flag before launching the removal.
 */
package eu.calrenex.kmp.grammar.ui.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import eu.calrenex.kmp.grammar.domain.attempt.ClearAttemptsForDayUseCase
import eu.calrenex.kmp.grammar.domain.attempt.DeleteExerciseAttemptUseCase
import eu.calrenex.kmp.grammar.domain.attempt.ExerciseAttempt
import eu.calrenex.kmp.grammar.domain.attempt.ObserveAttemptDaysUseCase
import eu.calrenex.kmp.grammar.domain.attempt.ObserveAttemptsForDayUseCase
import kotlin.time.Clock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.todayIn
import org.koin.core.annotation.KoinViewModel

/**
 * The grammar history calendar: the days with attempts marked, the selected day's attempts, and
 * deleting one attempt or clearing the whole day, each after a confirmation.
 */
@KoinViewModel
class AttemptHistoryViewModel(
    private val observeAttemptsForDay: ObserveAttemptsForDayUseCase,
    observeAttemptDays: ObserveAttemptDaysUseCase,
    private val deleteAttempt: DeleteExerciseAttemptUseCase,
    private val clearAttemptsForDay: ClearAttemptsForDayUseCase,
    scope: CoroutineScope,
) : ViewModel(scope) {

    /** What the learner chose on the screen; the attempts and marked days come from storage. */
    private data class Selection(
        val month: LocalDate,
        val selectedDay: LocalDate,
        val pendingDeletion: ExerciseAttempt? = null,
        val isConfirmingClear: Boolean = false,
    )

    /**
     * Today is read once, at construction, in the system time zone, so a screen left open past
     * midnight keeps the earlier day as today.
     */
    private val today = Clock.System.todayIn(TimeZone.currentSystemDefault())
    private val selection = MutableStateFlow(Selection(month = today.firstOfMonth(), selectedDay = today))

    /**
     * Only a change of selected day restarts the day query; changing months or opening dialogs
     * leaves it running, and flatMapLatest drops the previous day's flow.
     */
    private val dayAttempts = selection.map { it.selectedDay }.distinctUntilChanged()
        .flatMapLatest { day -> observeAttemptsForDay(day) }

    /**
     * combine emits nothing until all three flows have produced a value, so the initial state
     * below stands in until then; WhileSubscribed keeps the upstream alive for 5000 ms after the
     * last collector leaves.
     */
    val state: StateFlow<AttemptHistoryUiState> =
        combine(selection, observeAttemptDays(), dayAttempts) { chosen, days, attempts ->
            AttemptHistoryUiState(
                today = today,
                month = chosen.month,
                selectedDay = chosen.selectedDay,
                daysWithTraining = days,
                attempts = attempts,
                pendingDeletion = chosen.pendingDeletion,
                isConfirmingClear = chosen.isConfirmingClear,
            )
        }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(SUBSCRIPTION_TIMEOUT_MILLIS),
            AttemptHistoryUiState(today = today, month = today.firstOfMonth(), selectedDay = today),
        )

    fun selectDay(day: LocalDate) {
        // Choosing a day also moves the visible month to that day's month, so picking a day in the
        // next month jumps the calendar to that month's first day.
        selection.update { it.copy(selectedDay = day, month = day.firstOfMonth()) }
    }

    fun showPreviousMonth() {
        selection.update { it.copy(month = it.month.minus(1, DateTimeUnit.MONTH)) }
    }

    fun showNextMonth() {
        selection.update { it.copy(month = it.month.plus(1, DateTimeUnit.MONTH)) }
    }

    fun onDeleteRequested(attemptId: String) {
        // The attempt is looked up in the list currently shown; an id not in that list is ignored.
        val attempt = state.value.attempts.firstOrNull { it.id == attemptId } ?: return
        selection.update { it.copy(pendingDeletion = attempt) }
    }

    fun onDeleteConfirmed() {
        val attempt = selection.value.pendingDeletion ?: return
        // The flag is cleared before the delete is launched, so the dialog closes at once and the
        // row goes only when storage emits the shorter list.
        selection.update { it.copy(pendingDeletion = null) }
        viewModelScope.launch { deleteAttempt(attempt.id) }
    }

    fun onDeleteDismissed() {
        selection.update { it.copy(pendingDeletion = null) }
    }

    fun onClearRequested() {
        selection.update { it.copy(isConfirmingClear = true) }
    }

    fun onClearConfirmed() {
        // The day is captured before launching, so the clear targets the day shown when confirming
        // even if the selection changes while it runs.
        val day = selection.value.selectedDay
        selection.update { it.copy(isConfirmingClear = false) }
        viewModelScope.launch { clearAttemptsForDay(day) }
    }

    fun onClearDismissed() {
        selection.update { it.copy(isConfirmingClear = false) }
    }

    private companion object {
        const val SUBSCRIPTION_TIMEOUT_MILLIS = 5000L

        fun LocalDate.firstOfMonth(): LocalDate = LocalDate(year, month, 1)
    }
}
