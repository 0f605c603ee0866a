package eu.calrenex.kmp.listening.subtitles

import kotlinx.coroutines.flow.Flow

/**
 * On-demand subtitle transcription service. Progress is published on the observable map
 * keyed by video id.
 */
public interface SubtitleTranscriber {
    /** Reactive view of all transcription jobs, keyed by video id. */
    public fun observe(): Flow<Map<String, SubtitleTranscription>>

    /** Kicks off transcription for [videoId]. */
    public fun start(videoId: String, videoUrl: String)

    /** Cancels transcription for [videoId]. */
    public fun cancel(videoId: String)
}
