package eu.calrenex.kmp.speaking.ui.history

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import eu.calrenex.kmp.speaking.models.ConversationHeld
import eu.calrenex.kmp.speaking.ui.components.DialogRow

/** One dialog of the selected day: opens its feedback on tap, deletes it from its delete button. */
@Composable
fun ConversationHeldItem(
    conversationHeld: ConversationHeld,
    actions: DialogHistoryActions,
    modifier: Modifier = Modifier,
) {
    // Opening needs the topic id as well as the dialog id; deleting needs only the dialog id.
    DialogRow(
        conversationHeld = conversationHeld,
        onOpen = { actions.openDialog(conversationHeld.id, conversationHeld.topicId) },
        onDelete = { actions.deleteDialog(conversationHeld.id) },
        modifier = modifier,
    )
}
