package eu.calrenex.kmp.timekeeper

import eu.calrenex.kmp.timekeeper.usecases.RecordActivityUseCase

import kotlin.time.Clock
import kotlin.time.Duration
import kotlin.time.Instant

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import org.koin.core.annotation.Single

/**
 * The piece that turns "the user is studying Espanol" into recorded durations.
 *
 * Call [switchTo] each time the active learning activity changes. The tracker keeps whatever
 * activity is currently "on" plus when it started, measures elapsed time lazily (on the next
 * switch or an explicit [checkpoint]) and forwards it to [RecordActivityUseCase].
 */
@Single
class ActivityTracker(
    private val record: RecordActivityUseCase,
    private val scope: CoroutineScope,
) {
    private var current: LearningActivity? = null
    private var startedAt: Instant = Instant.DISTANT_PAST

    /** The activity currently being tracked, or null when nothing is being tracked. */
    val currentActivity: LearningActivity? get() = current

    /**
     * Start tracking [activity] from [at], checkpointing whatever was already being tracked.
     * Passing the same activity again is a no-op; passing null just stops the current segment.
     */
    fun switchTo(activity: LearningActivity?, at: Instant = Clock.System.now()) {
        // Returning early keeps the running segment intact instead of splitting it at [at].
        if (activity == current) return
        checkpoint(at)
        current = activity
        startedAt = at
    }

    /** Record the time elapsed since the last checkpoint and keep tracking the same activity. */
    fun checkpoint(at: Instant = Clock.System.now()) {
        val activity = current ?: return
        val started = startedAt
        val elapsed = at - started
        // A clock that has not advanced or went backwards records nothing and leaves startedAt
        // untouched.
        if (elapsed <= Duration.ZERO) return
        // Values are captured before launch, so the later startedAt update cannot leak into the
        // recorded segment.
        scope.launch { record(activity, started, elapsed) }
        // Advancing startedAt keeps consecutive checkpoints from recording the same span twice.
        startedAt = at
    }

    /** Stop tracking entirely, checkpointing the current segment first. */
    fun stop(at: Instant = Clock.System.now()) {
        checkpoint(at)
        current = null
        // Resetting keeps a later checkpoint harmless, since current is null and it returns first.
        startedAt = Instant.DISTANT_PAST
    }
}
