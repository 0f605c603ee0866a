package eu.calrenex.kmp.writing.usecases

import eu.calrenex.kmp.writing.WritingSubmissionRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import org.koin.core.annotation.Factory

/**
 * Observes every day that has at least one submission, as [LocalDate]s in the given zone.
 * Derived from submission timestamps only.
 */
@Factory
class ObserveWritingDaysUseCase(
    private val repository: WritingSubmissionRepository,
) {
    /**
     * Repeated instants on one day collapse into a single date, and the same instant can fall on
     * different dates in different zones, so the zone here should match the one used for per-day
     * queries.
     */
    operator fun invoke(
        timeZone: TimeZone = TimeZone.currentSystemDefault(),
    ): Flow<Set<LocalDate>> =
        repository.observeSubmissionTimes().map { instants ->
            instants.map { it.toLocalDateTime(timeZone).date }.toSet()
        }
}
