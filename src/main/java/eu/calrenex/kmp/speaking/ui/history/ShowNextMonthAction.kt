/*
 * A no-argument callback that forwards to showNextMonth.
 */
package eu.calrenex.kmp.speaking.ui.history

internal class ShowNextMonthAction(
    private val actions: DialogHistoryActions
) : () -> Unit {
    override fun invoke() = actions.showNextMonth()
}
