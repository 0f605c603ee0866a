/*
 * A one-argument callback that passes the chosen date to selectDay.
 */
package eu.calrenex.kmp.speaking.ui.history

import kotlinx.datetime.LocalDate

internal class SelectDayAction(
    private val actions: DialogHistoryActions
) : (LocalDate) -> Unit {
    override fun invoke(date: LocalDate) {
        actions.selectDay(date)
    }
}
