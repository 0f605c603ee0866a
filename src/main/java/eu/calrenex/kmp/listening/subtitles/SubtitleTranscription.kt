package eu.calrenex.kmp.listening.subtitles

import eu.calrenex.kmp.listening.ListeningFailure
import kotlin.time.Instant

/**
 * Exactly one of these states describes a transcription, and because the interface is sealed, a
 * when over it can be exhaustive without an else branch.
 */
sealed interface SubtitleTranscription {
    data class Running(
        val progress: Float,
        val startedAt: Instant,
    ) : SubtitleTranscription {
        /** True while no transcription progress has been reported yet, i.e. the audio is still being fetched. */
        val isFetchingAudio: Boolean get() = progress <= 0f
    }

    data class Finished(val subtitlePath: String) : SubtitleTranscription
    data class Failed(val failure: ListeningFailure) : SubtitleTranscription
}
