/*
 * Renders one history-list row: it looks up the conversation at the index and passes it to
 * DialogRow with open and delete callbacks bound to it.
 */
package eu.calrenex.kmp.speaking.ui.history

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import eu.calrenex.kmp.speaking.models.ConversationHeld
import eu.calrenex.kmp.speaking.ui.components.DialogRow

internal class DialogItemContent(
    private val items: List<ConversationHeld>,
    private val actions: DialogHistoryActions
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // An index outside items throws here.
        val dialog = items[index]
        // Keying remember on actions and dialog keeps both callback objects across recompositions
        // until either input changes.
        val onOpen = remember(actions, dialog) { OpenDialogAction(actions, dialog) }
        val onDelete = remember(actions, dialog) { DeleteDialogAction(actions, dialog) }
        DialogRow(
            dialog,
            onOpen,
            onDelete
        )
    }
}
