package eu.calrenex.kmp.timekeeper

import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.minus

/**
 * How much time the statistics cover, with a [title], a [label] and the number of days
 * ([lengthInDays]) in one range.
 */
enum class StatisticsRange(
    val title: String,
    val label: String,
    val lengthInDays: Int,
) {
    DAY("Day", "A day", lengthInDays = 1),
    WEEK("Week", "7 days", lengthInDays = 7),
    MONTH("Month", "30 days", lengthInDays = 30),
    YEAR("Year", "365 days", lengthInDays = 365),
    ;

    /**
     * The window this range covers, ending [today] and stepping back [periodsBack] whole ranges, so
     * it advances in whole range-sized steps (each covering exactly [lengthInDays] days). A negative
     * [periodsBack] is treated as zero.
     */
    fun window(today: LocalDate, periodsBack: Int = 0): StatisticsWindow {
        val back = periodsBack.coerceAtLeast(0)
        // With WEEK and periodsBack 1, a window ending today minus 7 days lies directly before the
        // current week, with no gap or overlap.
        val to = today.minus(back * lengthInDays, DateTimeUnit.DAY)
        // from is lengthInDays - 1 earlier because both ends are inclusive, so WEEK ending on the
        // 14th starts on the 8th.
        return StatisticsWindow(
            from = to.minus(lengthInDays - 1, DateTimeUnit.DAY),
            to = to,
        )
    }
}
