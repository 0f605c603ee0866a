package eu.calrenex.kmp.timekeeper.ui

import eu.calrenex.kmp.timekeeper.ActivityStatistics
import eu.calrenex.kmp.timekeeper.StatisticsRange
import kotlinx.datetime.LocalDate

// Fixed date used only to build the initial empty statistics window.
private val TODAY_PLACEHOLDER: LocalDate = LocalDate.fromEpochDays(0)

/**
 * Defaults to the current week; statistics start empty, built from a window over a fixed
 * placeholder date.
 */
internal data class StatisticsUiState(
    val range: StatisticsRange = StatisticsRange.WEEK,
    val periodsBack: Int = 0,
    val statistics: ActivityStatistics = ActivityStatistics.empty(range, range.window(TODAY_PLACEHOLDER)),
) {
    // Zero periods back means the current period, so moving forward is only allowed after going
    // back.
    val canGoForward: Boolean get() = periodsBack > 0
}
