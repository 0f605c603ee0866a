/*
 * Turns a date into two instants and observes the repository between them.
 */
package eu.calrenex.kmp.writing.usecases

import eu.calrenex.kmp.writing.WritingSubmission
import eu.calrenex.kmp.writing.WritingSubmissionRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.plus
import org.koin.core.annotation.Factory

/**
 * Observes the submissions captured on a single calendar [date] (midnight-to-midnight in [timeZone]).
 */
@Factory
class ObserveWritingForDayUseCase(
    private val repository: WritingSubmissionRepository,
) {
    operator fun invoke(
        date: LocalDate,
        timeZone: TimeZone = TimeZone.currentSystemDefault(),
    ): Flow<List<WritingSubmission>> {
        val from = date.atStartOfDayIn(timeZone)
        // The next day's start, not start plus 24 hours, keeps 23- and 25-hour clock-change days
        // whole.
        val to = date.plus(1, DateTimeUnit.DAY).atStartOfDayIn(timeZone)
        // Both bounds are fixed here, so the range never moves after the flow is returned.
        return repository.observeSubmissionsBetween(from, to)
    }
}
