// Stand-in for the Compose Media Player library (io.github.kdroidfilter.composemediaplayer), which is not served
// here: it decodes and renders nothing. The state holds what the watch screen reads and sets; the surface is a
// plain black area.
package io.github.kdroidfilter.composemediaplayer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

private const val SLIDER_RANGE = 1000f
private const val SECONDS_PER_MINUTE = 60L
private const val MINUTES_PER_HOUR = 60L
private const val MILLIS_PER_SECOND = 1000L

/** Playback state of one player; every property is Compose state. */
class VideoPlayerState internal constructor() {
    // The media opened last, or null.
    private var uri: String? by mutableStateOf(null)

    /** Whether playback is running. */
    var isPlaying: Boolean by mutableStateOf(false)
        private set

    /** Position as a share of the duration, 0..1000. */
    var sliderPos: Float by mutableFloatStateOf(0f)
        private set

    /** Speed factor, 1 = normal. */
    var playbackSpeed: Float by mutableFloatStateOf(1f)

    // Nothing is decoded here, so the duration stays unknown (0).
    private val durationMillis: Long = 0L

    /** The position as h:mm:ss or m:ss. */
    val positionText: String get() = formatTime((sliderPos / SLIDER_RANGE * durationMillis).toLong())

    /** The duration as h:mm:ss or m:ss. */
    val durationText: String get() = formatTime(durationMillis)

    /** Opens [uri] at its start, paused. */
    fun openUri(uri: String) {
        this.uri = uri
        isPlaying = false
        sliderPos = 0f
    }

    /**
     * Only the flag changes; sliderPos never advances, unlike the library during playback.
     */
    fun play() {
        if (uri != null) isPlaying = true
    }

    fun pause() {
        isPlaying = false
    }

    /** Moves the position to [value] (0..1000) while the user drags. */
    fun seekStart(value: Float) {
        sliderPos = value.coerceIn(0f, SLIDER_RANGE)
    }

    /** Ends a drag begun with [seekStart]; with no media decoded the position just stays there. */
    fun seekFinished() = Unit
}

/** A player state kept across recompositions. */
@Composable
fun rememberVideoPlayerState(): VideoPlayerState = remember { VideoPlayerState() }

/** Where the video of [playerState] is drawn. */
@Composable
fun VideoPlayerSurface(playerState: VideoPlayerState, modifier: Modifier = Modifier) {
    // Only black is drawn; the library's surface shows the decoded frames.
    Box(modifier.background(Color.Black))
}

private fun formatTime(millis: Long): String {
    val totalSeconds = millis / MILLIS_PER_SECOND
    val hours = totalSeconds / (SECONDS_PER_MINUTE * MINUTES_PER_HOUR)
    val minutes = totalSeconds / SECONDS_PER_MINUTE % MINUTES_PER_HOUR
    val seconds = totalSeconds % SECONDS_PER_MINUTE
    return if (hours > 0) {
        "%d:%02d:%02d".format(hours, minutes, seconds)
    } else {
        "%d:%02d".format(minutes, seconds)
    }
}
