/*
 * Implements FlowCollector so that an instance can be passed directly to a transcription flow's
 * collect call, which connects that flow to the view model.
 */
package eu.calrenex.kmp.listening.ui.watch

import eu.calrenex.kmp.listening.subtitles.SubtitleTranscription
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards each transcription emission to [WatchVideoViewModel.applyTranscription].
 */
internal class TranscriptionCollector(
    private val viewModel: WatchVideoViewModel,
) : FlowCollector<SubtitleTranscription> {
    override suspend fun emit(value: SubtitleTranscription) {
        viewModel.applyTranscription(value)
    }
}
