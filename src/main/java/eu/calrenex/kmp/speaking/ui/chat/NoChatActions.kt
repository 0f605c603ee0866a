/*
 * Provides a ChatActions that ignores input, so a chat screen can be given actions that change
 * nothing; each overridden callback just returns Unit.
 */
package eu.calrenex.kmp.speaking.ui.chat

import eu.calrenex.kmp.speaking.settings.ChatView

/** [ChatActions] whose every callback does nothing. */
object NoChatActions : ChatActions {
    override fun navigateBack() = Unit
    override fun cancel() = Unit
    override fun finish() = Unit
    override fun changeView(view: ChatView) = Unit
    override fun changeComposerText(text: String) = Unit
    override fun send() = Unit
    override fun tapMicrophone() = Unit
    override fun togglePause() = Unit
    override fun dismissTutorError() = Unit
    /**
     * The looked-up text is dropped, and nothing is recorded.
     */
    override fun lookUp(text: String) = Unit
    override fun setDictionaryVisible(visible: Boolean) = Unit
    override fun showBackendInfo() = Unit
    override fun dismissBackendInfo() = Unit
}
