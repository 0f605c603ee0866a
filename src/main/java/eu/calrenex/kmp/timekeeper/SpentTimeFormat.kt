package eu.calrenex.kmp.timekeeper

import kotlin.time.Duration

/** Shown for a zero duration. */
const val NOTHING_SPENT: String = "—"

/**
 * Compact time-spent label for the UI: `—` for nothing, `2h 05m` if hours are present, `2m` if
 * minutes are present, seconds (`42s`) otherwise.
 */
fun formatSpent(duration: Duration): String = with(duration) {
    // Whole hours are not capped at 24, so 26 hours shows as "26h 00m".
    val hours = inWholeHours
    val minutes = (inWholeMinutes % 60).toInt()
    val seconds = (inWholeSeconds % 60).toInt()
    return when {
        this == Duration.ZERO -> NOTHING_SPENT
        // Minutes are zero-padded only after hours, so 2 hours 5 minutes gives "2h 05m" while 5
        // minutes alone gives "5m".
        hours > 0L -> "${hours}h ${minutes.toString().padStart(2, '0')}m"
        minutes > 0 -> "${minutes}m"
        else -> "${seconds}s"
    }
}
