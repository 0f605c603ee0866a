/*
 * Maps the repository's stream of attempt instants to the set of local calendar dates on which
 * attempts happened, re-emitting on each upstream change.
 */
package eu.calrenex.kmp.grammar.domain.attempt

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import org.koin.core.annotation.Factory

@Factory
class ObserveAttemptDaysUseCase(
    private val repository: ExerciseAttemptRepository,
) {
    /**
     * Instants are converted in the given zone, so the same attempt can land on different dates
     * per zone; the Set collapses several attempts on one date into a single entry.
     */
    operator fun invoke(
        timeZone: TimeZone = TimeZone.currentSystemDefault(),
    ): Flow<Set<LocalDate>> = repository.observeAttemptTimes().map { times ->
        times.map { it.toLocalDateTime(timeZone).date }.toSet()
    }
}
