package eu.calrenex.kmp.timekeeper.usecases

import eu.calrenex.kmp.timekeeper.ActivitySession
import eu.calrenex.kmp.timekeeper.LearningActivity
import eu.calrenex.kmp.timekeeper.TimeKeeperRepository
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlin.time.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import org.koin.core.annotation.Factory

/**
 * Records a finished stretch of [activity] that started at [startedAt] and ran for [duration].
 *
 * Sub-threshold stretches are silently ignored.
 */
@Factory
class RecordActivityUseCase(private val repository: TimeKeeperRepository) {

    suspend operator fun invoke(
        activity: LearningActivity,
        startedAt: Instant,
        duration: Duration,
        timeZone: TimeZone = TimeZone.currentSystemDefault(),
    ) {
        // Stretches under five seconds return without touching the repository, so callers get no
        // signal that nothing was stored.
        if (duration < MINIMUM_RECORDED) return

        // The date comes from the start instant in the given zone, so a session crossing midnight
        // is counted wholly on its start day.
        repository.record(
            ActivitySession(
                id = sessionId(activity, startedAt),
                activity = activity,
                startedAt = startedAt,
                duration = duration,
                day = startedAt.toLocalDateTime(timeZone).date,
            ),
        )
    }

    /**
     * The id depends only on activity name and start millisecond, so recording the same start
     * twice yields the same key; e.g. a start at epoch 1000 ms gives "NAME@1000".
     */
    companion object {
        /** Stretches shorter than this are dropped. */
        val MINIMUM_RECORDED: Duration = 5.seconds

        /** A deterministic key from the activity and its start instant. */
        fun sessionId(activity: LearningActivity, startedAt: Instant): String =
            "${activity.name}@${startedAt.toEpochMilliseconds()}"
    }
}
