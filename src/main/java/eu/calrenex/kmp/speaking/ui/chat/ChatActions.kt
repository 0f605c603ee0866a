/*
 * Defines the user actions the chat composables can trigger, and builds one implementation that
 * forwards each action to a ChatViewModel. Most actions map one-to-one onto a view-model call.
 * Leaving the chat ends the conversation before calling the screen's navigation callback: going
 * back and cancelling route back, and finishing routes to feedback.
 */
package eu.calrenex.kmp.speaking.ui.chat

import androidx.compose.runtime.Stable
import eu.calrenex.kmp.speaking.settings.ChatView

@Stable
interface ChatActions {
    fun navigateBack()

    fun cancel()

    fun finish()

    fun changeView(view: ChatView)

    fun changeComposerText(text: String)

    fun send()

    fun tapMicrophone()

    fun togglePause()

    fun dismissTutorError()

    fun lookUp(text: String)

    fun setDictionaryVisible(visible: Boolean)

    fun showBackendInfo()

    fun dismissBackendInfo()
}

/** Wires [ChatViewModel] mutations and events into a [ChatActions] consumed by the composables. */
fun chatActions(
    viewModel: ChatViewModel,
    onNavigateBack: () -> Unit,
    onNavigateToFeedback: () -> Unit,
    onLookUp: (String) -> Unit,
): ChatActions =
    object : ChatActions {
        override fun navigateBack() {
            viewModel.endConversation()
            onNavigateBack()
        }

        // Cancelling is exactly the same as going back, so it also ends the conversation.
        override fun cancel() = navigateBack()

        override fun finish() {
            viewModel.endConversation()
            onNavigateToFeedback()
        }

        override fun changeView(view: ChatView) = viewModel.setView(view)

        override fun changeComposerText(text: String) = viewModel.updateComposerText(text)

        override fun send() = viewModel.sendComposerMessage()

        override fun tapMicrophone() = viewModel.toggleListening()

        override fun togglePause() = viewModel.togglePause()

        override fun dismissTutorError() = viewModel.dismissTutorError()

        // Sets the dictionary visible in the view model before passing the text on, so every
        // lookup leaves the dictionary shown.
        override fun lookUp(text: String) {
            viewModel.setDictionaryVisible(true)
            onLookUp(text)
        }

        override fun setDictionaryVisible(visible: Boolean) =
            viewModel.setDictionaryVisible(visible)

        override fun showBackendInfo() = viewModel.showBackendInfo()

        override fun dismissBackendInfo() = viewModel.dismissBackendInfo()
    }
