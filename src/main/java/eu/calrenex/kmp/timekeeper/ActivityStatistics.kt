/*
 * Rolls a list of daily activity records for a date range into per-activity totals, a grand total,
 * a daily average and the busiest day, all worked out once when the object is built. The companion
 * function builds an instance whose days come from a window with no tracked time.
 */
package eu.calrenex.kmp.timekeeper

import kotlin.time.Duration

import kotlinx.datetime.LocalDate

/**
 * The rollup over a [range] requested, [from]..[to]. [perActivity] only carries
 * activities that actually had time tracked in the range.
 */
data class ActivityStatistics(
    val range: StatisticsRange,
    val from: LocalDate,
    val to: LocalDate,
    val days: List<DailyActivity>,
) {
    val perActivity: Map<LearningActivity, Duration> = LearningActivity.entries
        .associateWith { activity -> days.fold(Duration.ZERO) { acc, day -> acc + day.spentOn(activity) } }
        .filterValues { it > Duration.ZERO }

    val total: Duration = perActivity.values.fold(Duration.ZERO) { acc, d -> acc + d }

    val activeDays: Int = days.count { it.total > Duration.ZERO }

    /**
     * The average counts every day in the list, including days with no tracked time, so 6h spread
     * over 3 days gives 2h.
     */
    val dailyAverage: Duration = if (days.isEmpty()) Duration.ZERO else total / days.size

    /**
     * Days with a zero total are dropped, so this is null when nothing was tracked, and ties go to
     * the earliest day in list order.
     */
    val busiestDay: DailyActivity? = days.filter { it.total > Duration.ZERO }.maxByOrNull { it.total }

    val busiestDayTotal: Duration = busiestDay?.total ?: Duration.ZERO

    val isEmpty: Boolean = total == Duration.ZERO

    companion object {
        fun empty(range: StatisticsRange, window: StatisticsWindow) = ActivityStatistics(
            range = range,
            from = window.from,
            to = window.to,
            days = window.days().map(::DailyActivity),
        )
    }
}
