/*
 * Builds the dialog calendar's state by combining what the person chose to look at (shown) with
 * two database streams: the days that have dialogs, and the dialogs of the selected day. Selecting
 * a day switches the per-day stream, and each list arrives paired with its day, so a list from an
 * earlier day is not shown for a new one. Delete and clear go straight to the use cases, and the
 * lists change only when the database streams emit again. Clearing a day takes two steps: a
 * request, then a confirm or a dismiss.
 */
package eu.calrenex.kmp.speaking.ui.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import eu.calrenex.kmp.design.components.organisms.firstOfMonth
import eu.calrenex.kmp.speaking.usecases.ClearDialogsForDayUseCase
import eu.calrenex.kmp.speaking.usecases.DeleteDialogUseCase
import eu.calrenex.kmp.speaking.usecases.ObserveConversationHeldByDate
import eu.calrenex.kmp.speaking.usecases.ObserveDialogDaysUseCase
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

/** The dialog calendar: the days with dialogs, the selected day's dialogs, delete and clear a day. */
@KoinViewModel
class DialogHistoryViewModel(
    observeDialogDays: ObserveDialogDaysUseCase,
    private val observeDialogsForDay: ObserveConversationHeldByDate,
    private val deleteDialog: DeleteDialogUseCase,
    private val clearDialogsForDay: ClearDialogsForDayUseCase,
    scope: CoroutineScope,
) : ViewModel(scope) {

    /**
     * Read once, when the view model is created, and not updated afterwards.
     */
    private val today = Clock.System.todayIn(TimeZone.currentSystemDefault())

    /** What the person has chosen to look at; the days and dialogs come from the database. */
    private val shown = MutableStateFlow(DialogHistoryUiState(today = today, month = today.firstOfMonth(), selectedDay = today))

    /**
     * distinctUntilChanged stops month changes and confirmation toggles from restarting the day
     * query, and flatMapLatest cancels the old day's query when a new day is picked.
     */
    private val selectedDayDialogs = shown.map { it.selectedDay }.distinctUntilChanged().flatMapLatest { day ->
        observeDialogsForDay(day).map { dialogs -> day to dialogs }
    }

    /**
     * A pair still carrying the old day yields an empty list instead. For example, after switching
     * from the 3rd to the 4th, (3rd, list) gives emptyList() until (4th, list) arrives. The state
     * starts from shown.value with no days or dialogs, and collection stops 5 s after the last
     * subscriber leaves.
     */
    val state: StateFlow<DialogHistoryUiState> =
        combine(shown, observeDialogDays(), selectedDayDialogs) { shown, days, (day, dialogs) ->
            shown.copy(daysWithDialogs = days, conversationHelds = if (day == shown.selectedDay) dialogs else emptyList())
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(SUBSCRIPTION_TIMEOUT_MILLIS), shown.value)

    fun selectDay(date: LocalDate) {
        // Moving the month to the picked date keeps the selected day in view, and any pending
        // clear confirmation is dropped.
        shown.update { it.copy(selectedDay = date, month = date.firstOfMonth(), isConfirmingClear = false) }
    }

    fun showPreviousMonth() {
        // Only the month shown changes; the selected day and its dialogs stay as they are.
        shown.update { it.copy(month = it.month.minus(1, DateTimeUnit.MONTH)) }
    }

    fun showNextMonth() {
        shown.update { it.copy(month = it.month.plus(1, DateTimeUnit.MONTH)) }
    }

    fun delete(dialogId: String) {
        viewModelScope.launch { deleteDialog(dialogId) }
    }

    /** Asks for confirmation before the selected day is cleared. */
    fun onClearRequested() {
        shown.update { it.copy(isConfirmingClear = true) }
    }

    fun onClearConfirmed() {
        // The day is captured before the state changes, so the clear runs on the day that was
        // confirmed.
        val day = shown.value.selectedDay
        shown.update { it.copy(isConfirmingClear = false) }
        viewModelScope.launch { clearDialogsForDay(day) }
    }

    fun onClearDismissed() {
        shown.update { it.copy(isConfirmingClear = false) }
    }

    private companion object {
        const val SUBSCRIPTION_TIMEOUT_MILLIS = 5000L
    }
}
