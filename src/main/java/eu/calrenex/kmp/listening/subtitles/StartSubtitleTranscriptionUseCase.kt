/*
 * Forwards a start request for one video straight to the injected transcriber.
 */
package eu.calrenex.kmp.listening.subtitles

import org.koin.core.annotation.Factory

@Factory
class StartSubtitleTranscriptionUseCase(
    private val transcriber: SubtitleTranscriber,
) {
    operator fun invoke(videoId: String, videoUrl: String) = transcriber.start(videoId, videoUrl)
}
