package eu.calrenex.kmp.listening.library

private const val SECONDS_PER_MINUTE = 60
private const val SECONDS_PER_HOUR = 3_600

/**
 * Renders a total runtime in whole seconds as a player-style clock: `M:SS` under an hour
 * (`4:13`), `H:MM:SS` once it crosses one (`2:45:10`). Minutes and seconds are zero-padded;
 * the leading hours are not.
 *
 * Returns an empty string for zero or negative input, so callers can interpolate it into a
 * metadata row without special-casing the absent case themselves.
 */
fun formatDuration(seconds: Long): String {
    if (seconds <= 0L) return ""
    val hours = seconds / SECONDS_PER_HOUR
    // The hour remainder is taken first so minutes stay in 0..59 once hours are shown; for example
    // 9910 gives 2 hours, 45 minutes and 10 seconds.
    val minutes = (seconds % SECONDS_PER_HOUR) / SECONDS_PER_MINUTE
    val remainingSeconds = seconds % SECONDS_PER_MINUTE
    return if (hours > 0L) {
        "$hours:${minutes.padded()}:${remainingSeconds.padded()}"
    } else {
        "$minutes:${remainingSeconds.padded()}"
    }
}

/**
 * Only pads up to two digits, so hours are not passed through here and may grow unbounded.
 */
private fun Long.padded(): String = toString().padStart(2, '0')
