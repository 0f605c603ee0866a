/*
 * Turns the transcriber's job map into flows for one video or for all videos, dropping repeated
 * equal values.
 */
package eu.calrenex.kmp.listening.subtitles

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Factory

/**
 * Reactive view of transcription jobs, keyed by video id.
 */
@Factory
class ObserveSubtitleTranscriptionUseCase(
    private val transcriber: SubtitleTranscriber,
) {
    /**
     * Emits null while videoId has no job, and filters out updates that change only other videos.
     */
    operator fun invoke(videoId: String): Flow<SubtitleTranscription?> =
        transcriber.observe()
            .map { it[videoId] }
            .distinctUntilChanged()

    fun all(): Flow<Map<String, SubtitleTranscription>> =
        transcriber.observe().distinctUntilChanged()
}
