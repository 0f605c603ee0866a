/*
 * Reads the recognizer's transcript so far, gives it to the draft and returns it; no emission
 * yields empty text.
 */
package eu.calrenex.kmp.speaking.ui.chat

import kotlinx.coroutines.flow.firstOrNull

private class TranscriptSnapshot(private val viewModel: ChatViewModel, private val draft: TurnDraft) {
    suspend operator fun invoke(): String {
        val text = viewModel.speechToTextService.transcribedSoFar().firstOrNull().orEmpty()
        draft.receive(text)
        return text
    }
}
