package eu.calrenex.kmp.video

/**
 * A resolved stream URL ready for playback.
 */
data class PlayableStream(
    val url: String,
    /** Human label, e.g. "360p"; empty for an HLS stream. */
    val resolution: String,
    /** True when the URL is an adaptive (HLS) stream. */
    val isAdaptive: Boolean,
)
