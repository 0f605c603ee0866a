package eu.calrenex.kmp.timekeeper.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.compose.LifecycleResumeEffect
import eu.calrenex.kmp.timekeeper.ActivityTracker
import eu.calrenex.kmp.timekeeper.LearningActivity
import kotlinx.coroutines.delay
import org.koin.compose.koinInject
import kotlin.time.Duration.Companion.minutes

/** How often to checkpoint elapsed time while a screen stays visible. */
private val CHECKPOINT_INTERVAL = 1.minutes

/**
 * Switches the tracker to [activity] whenever the host lifecycle resumes.
 *
 * While this composable is in composition and [activity] is non-null, elapsed time is
 * checkpointed every [CHECKPOINT_INTERVAL]. On pause and on disposal the session is stopped.
 */
@Composable
public fun TrackLearningActivity(
    activity: LearningActivity?,
    tracker: ActivityTracker = koinInject(),
) {
    LifecycleResumeEffect(activity, tracker) {
        tracker.switchTo(activity)

        // Pausing ends the session, and the next resume calls switchTo again.
        onPauseOrDispose { tracker.stop() }
    }

    // Keyed on both values, so a new activity or tracker cancels this loop and restarts the
    // one-minute wait from zero. It runs on composition, not resume, so checkpoints continue while
    // paused until the composable leaves.
    LaunchedEffect(activity, tracker) {
        // A null activity starts no checkpoint loop.
        activity ?: return@LaunchedEffect
        while (true) {
            delay(CHECKPOINT_INTERVAL)
            tracker.checkpoint()
        }
    }
}
