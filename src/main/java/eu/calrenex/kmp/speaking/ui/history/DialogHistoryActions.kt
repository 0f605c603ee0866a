/*
 * Declares the history screen's user actions and a factory that implements each one by forwarding.
 * Day selection, month paging, deletion and the clear-day calls go to the view model, while
 * opening a dialog and going back call the two lambdas passed to the factory.
 */
package eu.calrenex.kmp.speaking.ui.history

import androidx.compose.runtime.Stable
import kotlinx.datetime.LocalDate

/**
 * Action surface for the dialog-history screen.
 */
@Stable
interface DialogHistoryActions {
    fun selectDay(date: LocalDate)
    fun showPreviousMonth()
    fun showNextMonth()
    fun openDialog(dialogId: String, topicId: String)
    fun deleteDialog(dialogId: String)
    /**
     * clearDay, confirmClearDay and dismissClearDay map to onClearRequested, onClearConfirmed and
     * onClearDismissed in turn.
     */
    fun clearDay()
    fun confirmClearDay()
    fun dismissClearDay()
    fun navigateBack()
}

/**
 * Each call returns a new object that holds only the view model and the two lambdas.
 */
fun dialogHistoryActions(
    viewModel: DialogHistoryViewModel,
    onNavigateBack: () -> Unit,
    onNavigateToDialog: (dialogId: String, topicId: String) -> Unit
): DialogHistoryActions = object : DialogHistoryActions {
    override fun selectDay(date: LocalDate) =
        viewModel.selectDay(date)

    override fun showPreviousMonth() =
        viewModel.showPreviousMonth()

    override fun showNextMonth() =
        viewModel.showNextMonth()

    // This does not touch the view model; it only calls the navigation lambda.
    override fun openDialog(dialogId: String, topicId: String) =
        onNavigateToDialog(dialogId, topicId)

    override fun deleteDialog(dialogId: String) =
        viewModel.delete(dialogId)

    override fun clearDay() =
        viewModel.onClearRequested()

    override fun confirmClearDay() =
        viewModel.onClearConfirmed()

    override fun dismissClearDay() =
        viewModel.onClearDismissed()

    override fun navigateBack() =
        onNavigateBack()
}
