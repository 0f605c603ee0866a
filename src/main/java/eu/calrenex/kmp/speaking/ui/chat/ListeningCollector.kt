/*
 * Mirrors each emitted ListeningState into the view model's UI state.
 */
package eu.calrenex.kmp.speaking.ui.chat

import eu.calrenex.kmp.voiceaudio.stt.ListeningState

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

private class ListeningCollector(private val viewModel: ChatViewModel) : FlowCollector<ListeningState> {
    /**
     * Only the listening field changes.
     */
    override suspend fun emit(listening: ListeningState) = viewModel.state.update { it.copy(listening = listening) }
}
