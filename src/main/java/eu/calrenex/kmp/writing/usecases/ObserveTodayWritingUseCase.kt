/*
 * Computes today's date in the zone and delegates to the per-day observer.
 */
package eu.calrenex.kmp.writing.usecases

import eu.calrenex.kmp.writing.WritingSubmission
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlin.time.Clock
import org.koin.core.annotation.Factory

/** Observes the current day's submissions. */
@Factory
class ObserveTodayWritingUseCase(
    private val observeWritingForDay: ObserveWritingForDayUseCase,
) {
    operator fun invoke(
        timeZone: TimeZone = TimeZone.currentSystemDefault(),
    ): Flow<List<WritingSubmission>> {
        // Today is fixed at call time; a flow still collected after midnight keeps reporting the
        // earlier day.
        val today = Clock.System.now().toLocalDateTime(timeZone).date
        return observeWritingForDay(today, timeZone)
    }
}
