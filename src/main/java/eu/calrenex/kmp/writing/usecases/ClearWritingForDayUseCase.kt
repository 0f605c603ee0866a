/*
 * Deletes one calendar day's submissions by turning the date into two instants in the given zone
 * for the repository.
 */
package eu.calrenex.kmp.writing.usecases

import eu.calrenex.kmp.writing.WritingSubmissionRepository
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.plus
import org.koin.core.annotation.Factory

/** Removes every submission captured on [date]. */
@Factory
class ClearWritingForDayUseCase(
    private val repository: WritingSubmissionRepository,
) {
    suspend operator fun invoke(date: LocalDate, timeZone: TimeZone = TimeZone.currentSystemDefault()) {
        // The end is the next day's start, not start plus 24 hours, so clock-change days stay
        // whole.
        repository.deleteBetween(
            date.atStartOfDayIn(timeZone),
            date.plus(1, DateTimeUnit.DAY).atStartOfDayIn(timeZone),
        )
    }
}
