/*
 * Overrides nine DialogHistoryActions callbacks, each doing nothing and returning Unit, so code
 * that needs an actions object can be given one that ignores every event.
 */
package eu.calrenex.kmp.speaking.ui.history

import kotlinx.datetime.LocalDate

object NoDialogHistoryActions : DialogHistoryActions {
    override fun selectDay(date: LocalDate) = Unit

    override fun showPreviousMonth() = Unit

    override fun showNextMonth() = Unit

    override fun openDialog(dialogId: String, topicId: String) = Unit

    override fun deleteDialog(dialogId: String) = Unit

    override fun clearDay() = Unit

    override fun confirmClearDay() = Unit

    override fun dismissClearDay() = Unit

    override fun navigateBack() = Unit
}
