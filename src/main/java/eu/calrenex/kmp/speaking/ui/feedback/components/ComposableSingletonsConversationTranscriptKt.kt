/*
 * Holds one composable lambda, built once with the object, that renders ConversationTranscript
 * over PREVIEW_TURNS and is handed out by its getter.
 */
package eu.calrenex.kmp.speaking.ui.feedback.components

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.speaking.ui.PREVIEW_TURNS

object ComposableSingletonsConversationTranscriptKt {
    private val conversationTranscriptPreview: @Composable () -> Unit = {
        ConversationTranscript(conversationTurns = PREVIEW_TURNS)
    }

    fun getConversationTranscriptPreview(): @Composable () -> Unit = conversationTranscriptPreview
}
