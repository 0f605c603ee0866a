/*
 * A no-argument callback that forwards to showPreviousMonth.
 */
package eu.calrenex.kmp.speaking.ui.history

internal class ShowPreviousMonthAction(
    private val actions: DialogHistoryActions
) : () -> Unit {
    override fun invoke() = actions.showPreviousMonth()
}
