/*
 * Binds one conversation to a callback that opens it, passing its id and topicId.
 */
package eu.calrenex.kmp.speaking.ui.history

import eu.calrenex.kmp.speaking.models.ConversationHeld

internal class OpenDialogAction(
    private val actions: DialogHistoryActions,
    private val dialog: ConversationHeld
) : () -> Unit {
    override fun invoke() = actions.openDialog(dialog.id, dialog.topicId)
}
