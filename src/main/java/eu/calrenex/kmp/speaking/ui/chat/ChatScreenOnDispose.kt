package eu.calrenex.kmp.speaking.ui.chat

import androidx.compose.runtime.DisposableEffectResult

/** Ends the conversation when the chat screen leaves the composition. */
class ChatScreenOnDispose(private val viewModel: ChatViewModel) : DisposableEffectResult {
    /**
     * Runs on every disposal, so a conversation already ended by navigation is ended a second time
     * here.
     */
    override fun dispose() {
        viewModel.endConversation()
    }
}
