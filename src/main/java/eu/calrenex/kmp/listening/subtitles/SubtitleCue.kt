package eu.calrenex.kmp.listening.subtitles

/**
 * One subtitle line with a start/end in milliseconds, free of any engine type.
 *
 * @property startMs display start, ms from media start.
 * @property endMs display end (exclusive for active highlight), ms.
 * @property text plain cue text.
 */
data class SubtitleCue(
    val startMs: Long,
    val endMs: Long,
    val text: String,
)
