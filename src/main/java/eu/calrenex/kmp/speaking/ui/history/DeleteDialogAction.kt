/*
 * Binds one conversation to a no-argument callback that deletes it by its id.
 */
package eu.calrenex.kmp.speaking.ui.history

import eu.calrenex.kmp.speaking.models.ConversationHeld

internal class DeleteDialogAction(
    private val actions: DialogHistoryActions,
    private val dialog: ConversationHeld
) : () -> Unit {
    override fun invoke() = actions.deleteDialog(dialog.id)
}
