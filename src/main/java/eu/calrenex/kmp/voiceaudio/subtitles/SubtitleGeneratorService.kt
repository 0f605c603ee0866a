package eu.calrenex.kmp.voiceaudio.subtitles

import eu.calrenex.kmp.voiceaudio.transcription.TranscriptionResult

/**
 * Makes subtitle files for videos, keyed by videoId. Builds that cannot do this report false from
 * isSupported and return an Unsupported failure instead of subtitles.
 */
public interface SubtitleGeneratorService {
    /** Whether subtitles can be made on this device. */
    public fun isSupported(): Boolean

    /** The subtitles already made for [videoId], or `null`. */
    public fun existingSubtitles(videoId: String): String?

    /** The cues of the subtitle file at [subtitlePath]. */
    public fun cuesOf(
        subtitlePath: String,
    ): List<SubtitleTranscriptCue>

    /**
     * The subtitles for the video whose audio lives at [audioUrl].
     *
     * @param onProgress progress, a fraction `0f..1f`.
     * @return the finished subtitles, or a [TranscriptionFailure] the sheet can show words for.
     */
    public suspend fun subtitlesFor(
        videoId: String,
        audioUrl: String,
        onProgress: (Float) -> Unit,
    ): TranscriptionResult<String>
}
