/*
 * Wraps a ChatViewModel so speakThenHandOver can be passed as a suspend function object.
 */
package eu.calrenex.kmp.speaking.ui.chat

/** Suspend reference to [ChatViewModel.speakThenHandOver]. */
private class SpeakThenHandOverReference(private val receiver: ChatViewModel) {
    suspend operator fun invoke(text: String) = receiver.speakThenHandOver(text)
}
