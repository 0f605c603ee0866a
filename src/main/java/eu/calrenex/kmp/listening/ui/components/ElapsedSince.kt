package eu.calrenex.kmp.listening.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import eu.calrenex.kmp.listening.library.formatDuration
import kotlinx.coroutines.delay
import kotlin.time.Clock
import kotlin.time.Instant

private const val ELAPSED_TICK_MILLIS = 1_000L

/**
 * Formatted time elapsed since [since], re-sampled every second so it ticks on its own.
 * Null when [since] is null.
 */
@Composable
internal fun elapsedSince(since: Instant?): String? {
    if (since == null) return null
    // Keyed on since, so a new start instant resets the sampled time instead of keeping the old
    // one.
    val now = remember(since) { mutableStateOf(since) }
    LaunchedEffect(since) {
        while (true) {
            now.value = Clock.System.now()
            delay(ELAPSED_TICK_MILLIS)
        }
    }
    // Floored at one second, so the first frame (now equal to since) or clock skew never yields
    // zero or negative.
    return formatDuration((now.value - since).inWholeSeconds.coerceAtLeast(1))
}
