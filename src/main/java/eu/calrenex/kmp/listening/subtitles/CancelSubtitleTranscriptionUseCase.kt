/*
 * Passes a request to cancel one video's subtitle transcription on to the transcriber.
 */
package eu.calrenex.kmp.listening.subtitles

import org.koin.core.annotation.Factory

/** Cancel an in-progress subtitle transcription. */
@Factory
class CancelSubtitleTranscriptionUseCase(
    private val transcriber: SubtitleTranscriber,
) {
    operator fun invoke(videoId: String) {
        transcriber.cancel(videoId)
    }
}
