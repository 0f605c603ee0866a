package eu.calrenex.kmp.listening.playback

/**
 * A playable stream resolved for the player. Mirrors the video stream shape so the
 * listening layer owns its own contract.
 */
data class PlaybackStream(
    val url: String,
    val resolution: String,
    val isAdaptive: Boolean,
)
