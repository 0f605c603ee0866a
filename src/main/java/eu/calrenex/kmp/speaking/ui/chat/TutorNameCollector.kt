/*
 * Copies the tutor name from each emitted AudioSettings into the UI state.
 */
package eu.calrenex.kmp.speaking.ui.chat

import eu.calrenex.kmp.voiceaudio.settings.AudioSettings

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

private class TutorNameCollector(private val viewModel: ChatViewModel) : FlowCollector<AudioSettings> {
    /**
     * Only tutorName changes, and the rest of the state is kept.
     */
    override suspend fun emit(settings: AudioSettings) =
        viewModel.state.update { it.copy(tutorName = settings.voice.tutorName) }
}
