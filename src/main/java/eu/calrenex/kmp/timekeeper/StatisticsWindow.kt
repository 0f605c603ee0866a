package eu.calrenex.kmp.timekeeper

import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.plus

/** An inclusive [from]…[to] range of calendar days. */
data class StatisticsWindow(val from: LocalDate, val to: LocalDate) {
    /** Every day in the window, oldest first. */
    fun days(): List<LocalDate> = buildList {
        var day = from
        // Returns an empty list when from is after to.
        while (day <= to) {
            add(day)
            day = day.plus(1, DateTimeUnit.DAY)
        }
    }
}
