package eu.calrenex.kmp.voiceaudio.subtitles

/**
 * Times are in milliseconds, and endMs is meant to be no earlier than startMs.
 */
public data class SubtitleTranscriptCue(
    val startMs: Long,
    val endMs: Long,
    val text: String,
) {
    /** The same cue on a new clock: later by [offsetMs] (negative headway pulls it earlier). */
    public fun shiftedBy(offsetMs: Long): SubtitleTranscriptCue =
        copy(startMs = startMs + offsetMs, endMs = endMs + offsetMs)
}
