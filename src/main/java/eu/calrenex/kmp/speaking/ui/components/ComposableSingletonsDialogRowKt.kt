package eu.calrenex.kmp.speaking.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import eu.calrenex.kmp.speaking.ui.PREVIEW_CONVERSATIONS_HELD
import eu.calrenex.kmp.speaking.ui.PREVIEW_REPORT

/** Preview content: the first sample conversation with the sample report attached. */
internal val dialogRowWithReportPreviewContent: @Composable (() -> Unit) = {
    val turns = PREVIEW_CONVERSATIONS_HELD.first().copy(feedback = PREVIEW_REPORT)
    val onOpen = remember { {} }
    val onDelete = remember { {} }
    DialogRow(
        conversationHeld = turns,
        onOpen = onOpen,
        onDelete = onDelete,
    )
}

/** Preview content: the second sample conversation as it is. */
internal val dialogRowPreviewContent: @Composable (() -> Unit) = {
    val turns = PREVIEW_CONVERSATIONS_HELD[1]
    val onOpen = remember { {} }
    val onDelete = remember { {} }
    DialogRow(
        conversationHeld = turns,
        onOpen = onOpen,
        onDelete = onDelete,
    )
}
