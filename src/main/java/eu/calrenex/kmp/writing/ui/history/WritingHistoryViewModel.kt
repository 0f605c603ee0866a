/*
 * Keeps the history screen's WritingHistoryUiState in one MutableStateFlow, updated both by user
 * calls and by two collectors started in init. One collector copies in the days with writing. The
 * other follows selectedDay with flatMapLatest, so picking a day drops the previous day's
 * observation. Delete and clear each take two steps: a request stores its target in the state, and
 * only the confirm call launches the use case. The result then comes back through the observed
 * flows.
 */
package eu.calrenex.kmp.writing.ui.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import eu.calrenex.kmp.design.components.organisms.firstOfMonth
import eu.calrenex.kmp.writing.usecases.ClearWritingForDayUseCase
import eu.calrenex.kmp.writing.usecases.DeleteWritingSubmissionUseCase
import eu.calrenex.kmp.writing.usecases.ObserveWritingDaysUseCase
import eu.calrenex.kmp.writing.usecases.ObserveWritingForDayUseCase
import kotlin.time.Clock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.todayIn

/**
 * Writing history: a month calendar marking the days with writing, the pieces of the selected day
 * (today at first), deleting one piece and clearing a whole day, each after confirmation.
 */
class WritingHistoryViewModel(
    private val observeWritingForDay: ObserveWritingForDayUseCase,
    observeWritingDays: ObserveWritingDaysUseCase,
    private val deleteSubmission: DeleteWritingSubmissionUseCase,
    private val clearWritingForDay: ClearWritingForDayUseCase,
    scope: CoroutineScope,
) : ViewModel(scope) {
    /**
     * This is today in the device's time zone, read once at construction. The first state uses it
     * for today, the shown month and the selected day.
     */
    private val selectedDay = MutableStateFlow(Clock.System.todayIn(TimeZone.currentSystemDefault()))
    private val mutableState = MutableStateFlow(
        WritingHistoryUiState(
            today = selectedDay.value,
            month = selectedDay.value.firstOfMonth(),
            selectedDay = selectedDay.value,
        ),
    )
    val state: StateFlow<WritingHistoryUiState> = mutableState

    init {
        viewModelScope.launch {
            observeWritingDays().collect { days -> mutableState.update { it.copy(daysWithWriting = days) } }
        }
        viewModelScope.launch {
            // Pairing each list with its day writes selectedDay and submissions together, so the
            // state never shows one day's pieces under another day.
            selectedDay
                .flatMapLatest { day -> observeWritingForDay(day).map { day to it } }
                .collect { (day, submissions) ->
                    mutableState.update { it.copy(selectedDay = day, submissions = submissions) }
                }
        }
    }

    fun selectDay(day: LocalDate) {
        // The calendar moves to the picked day's month at once. The day itself reaches the state
        // only when its submissions arrive.
        mutableState.update { it.copy(month = day.firstOfMonth()) }
        selectedDay.value = day
    }

    fun showPreviousMonth() {
        mutableState.update { it.copy(month = it.month.minus(1, DateTimeUnit.MONTH)) }
    }

    fun showNextMonth() {
        mutableState.update { it.copy(month = it.month.plus(1, DateTimeUnit.MONTH)) }
    }

    /** Asks for confirmation before deleting the selected day's piece [submissionId]. */
    fun onDeleteRequested(submissionId: String) {
        // Only a piece of the day currently shown can be marked for deletion; an unknown id leaves
        // the state unchanged.
        val submission = mutableState.value.submissions.firstOrNull { it.id == submissionId } ?: return
        mutableState.update { it.copy(pendingDeletion = submission) }
    }

    fun onDeleteConfirmed() {
        val submission = mutableState.value.pendingDeletion ?: return
        // The pending piece is cleared before the delete launches, so the confirmation closes
        // without waiting for the use case.
        mutableState.update { it.copy(pendingDeletion = null) }
        viewModelScope.launch { deleteSubmission(submission.id) }
    }

    fun onDeleteDismissed() {
        mutableState.update { it.copy(pendingDeletion = null) }
    }

    /** Asks for confirmation before clearing every piece of the selected day. */
    fun onClearRequested() {
        mutableState.update { it.copy(isConfirmingClear = true) }
    }

    fun onClearConfirmed() {
        // The day is read before the prompt closes. It is the day the submissions collector last
        // wrote.
        val day = mutableState.value.selectedDay
        mutableState.update { it.copy(isConfirmingClear = false) }
        viewModelScope.launch { clearWritingForDay(day) }
    }

    fun onClearDismissed() {
        mutableState.update { it.copy(isConfirmingClear = false) }
    }
}
