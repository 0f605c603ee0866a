/*
 * Streams the attempts made during one local calendar day by turning the date into an instant
 * range the repository can query.
 */
package eu.calrenex.kmp.grammar.domain.attempt

import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.plus
import org.koin.core.annotation.Factory

@Factory
class ObserveAttemptsForDayUseCase(
    private val repository: ExerciseAttemptRepository,
) {
    /**
     * The range runs from this day's start to the next day's start in the zone, rather than start
     * plus 24 hours, so a 23- or 25-hour daylight-saving day is still covered exactly.
     */
    operator fun invoke(
        date: LocalDate,
        timeZone: TimeZone = TimeZone.currentSystemDefault(),
    ): Flow<List<ExerciseAttempt>> = repository.observeAttemptsBetween(
        from = date.atStartOfDayIn(timeZone),
        until = date.plus(1, DateTimeUnit.DAY).atStartOfDayIn(timeZone),
    )
}
