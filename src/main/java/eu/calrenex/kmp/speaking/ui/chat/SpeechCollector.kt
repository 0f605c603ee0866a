/*
 * Copies each emitted SpeechState into the view model's UI state, changing only its speech field.
 */
package eu.calrenex.kmp.speaking.ui.chat

import eu.calrenex.kmp.voiceaudio.tts.SpeechState

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

private class SpeechCollector(private val viewModel: ChatViewModel) : FlowCollector<SpeechState> {
    override suspend fun emit(speech: SpeechState) = viewModel.state.update { it.copy(speech = speech) }
}
