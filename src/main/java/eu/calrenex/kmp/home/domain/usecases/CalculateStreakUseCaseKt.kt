@file:JvmName("CalculateStreakUseCaseKt")

package eu.calrenex.kmp.home.domain.usecases

import kotlinx.datetime.DatePeriod
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import kotlinx.datetime.toLocalDateTime
import kotlin.time.Instant

// Counts consecutive days, going back from `now`, on which at least one date was added.
fun calculateStreak(
    addedDates: List<Instant>,
    now: LocalDate,
    zone: TimeZone = TimeZone.currentSystemDefault(),
): Int {
    if (addedDates.isEmpty()) return 0
    // Dates are taken in zone, and the set collapses several words on one day into a single day.
    val activeDays = addedDates.map { it.toLocalDateTime(zone).date }.toSet()
    var streak = 0
    var day = now
    // If today has no entry, the streak is 0 even when yesterday had one; gaps stop the loop.
    while (day in activeDays) {
        streak++
        day = day.minus(DatePeriod(days = 1))
    }
    return streak
}
