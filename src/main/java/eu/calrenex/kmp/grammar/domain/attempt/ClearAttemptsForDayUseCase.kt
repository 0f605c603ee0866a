/*
 * Deletes the attempts of one calendar date, mapped to an instant range in the given zone.
 */
package eu.calrenex.kmp.grammar.domain.attempt

import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.plus
import org.koin.core.annotation.Factory

@Factory
class ClearAttemptsForDayUseCase(
    private val repository: ExerciseAttemptRepository,
) {
    suspend operator fun invoke(date: LocalDate, timeZone: TimeZone = TimeZone.currentSystemDefault()) {
        val start = date.atStartOfDayIn(timeZone)
        // Uses the next day's start rather than start plus 24 hours, so 23- or 25-hour
        // daylight-saving days still match.
        val end = date.plus(1, DateTimeUnit.DAY).atStartOfDayIn(timeZone)
        repository.deleteBetween(start, end)
    }
}
