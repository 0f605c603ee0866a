package eu.calrenex.kmp.timekeeper

import kotlin.time.Duration
import kotlin.time.Duration.Companion.ZERO
import kotlinx.datetime.LocalDate

/** Time spent per [LearningActivity] on a single [date]. */
data class DailyActivity(
    val date: LocalDate,
    val perActivity: Map<LearningActivity, Duration> = emptyMap(),
) {
    /** Total time spent on [date], across all activities. */
    val total: Duration get() = perActivity.values.fold(ZERO) { acc, d -> acc + d }

    /** Time spent on a specific [activity], defaulting to [ZERO]. */
    fun spentOn(activity: LearningActivity): Duration = perActivity[activity] ?: ZERO
}

/** Aggregates sessions into a per-activity total, keeping only activities with time spent. */
fun List<ActivitySession>.totalsByActivity(): Map<LearningActivity, Duration> =
    groupBy { it.activity }
        .mapValues { (_, sessions) -> sessions.fold(ZERO) { acc, s -> acc + s.duration } }
        .filterValues { it > ZERO }

/** Folds a list of raw [ActivitySession]s into a single [DailyActivity] for [date]. */
fun List<ActivitySession>.toDailyActivity(date: LocalDate): DailyActivity = DailyActivity(
    date = date,
    perActivity = filter { it.day == date }.totalsByActivity(),
)
