package eu.calrenex.kmp.listening.ui.watch.components

import io.github.kdroidfilter.composemediaplayer.VideoPlayerState

/** Upper bound of the seek slider's value range. */
const val SLIDER_MAX = 1000F

private const val MILLIS_PER_SECOND = 1000L
private const val SECONDS_PER_MINUTE = 60L
private const val MINUTES_PER_HOUR = 60L

private const val HOUR_MINUTE_SECOND_FIELDS = 3
private const val MINUTE_SECOND_FIELDS = 2

/** The current playback position in milliseconds, derived from the slider and duration. */
fun VideoPlayerState.positionMillis(): Long = (sliderPos / SLIDER_MAX * durationText.asMillis()).toLong()

/** Parses a `h:mm:ss` / `m:ss` duration string into milliseconds; 0 if it isn't one. */
fun String.asMillis(): Long {
    val fields = split(':').map { it.trim().toLongOrNull() }
    // Any blank or non-numeric field, including an empty string, yields 0.
    if (fields.any { it == null }) return 0

    // Any other field count also yields 0.
    val seconds = when (fields.size) {
        // For example "1:02:03" gives (1 × 60 + 2) × 60 + 3 = 3723 seconds, or 3,723,000 ms.
        HOUR_MINUTE_SECOND_FIELDS -> (fields[0]!! * MINUTES_PER_HOUR + fields[1]!!)
            .times(SECONDS_PER_MINUTE).plus(fields[2]!!)

        MINUTE_SECOND_FIELDS -> fields[0]!! * SECONDS_PER_MINUTE + fields[1]!!
        else -> 0L
    }
    return seconds * MILLIS_PER_SECOND
}
