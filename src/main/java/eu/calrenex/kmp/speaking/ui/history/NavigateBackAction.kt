/*
 * A no-argument callback that forwards to navigateBack.
 */
package eu.calrenex.kmp.speaking.ui.history

internal class NavigateBackAction(
    private val actions: DialogHistoryActions
) : () -> Unit {
    override fun invoke() = actions.navigateBack()
}
