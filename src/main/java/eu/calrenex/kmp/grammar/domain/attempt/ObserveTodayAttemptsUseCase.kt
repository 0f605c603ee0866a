/*
 * Streams today's attempts by resolving the current local date in a time zone and delegating to
 * ObserveAttemptsForDayUseCase.
 */
package eu.calrenex.kmp.grammar.domain.attempt

import kotlin.time.Clock
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import org.koin.core.annotation.Factory

@Factory
class ObserveTodayAttemptsUseCase(
    private val observeAttemptsForDay: ObserveAttemptsForDayUseCase,
) {
    /**
     * The date is fixed when invoke runs, so a flow still being collected after midnight keeps
     * showing the earlier day; the same zone is passed on so the date and its bounds agree.
     */
    operator fun invoke(
        timeZone: TimeZone = TimeZone.currentSystemDefault(),
    ): Flow<List<ExerciseAttempt>> = observeAttemptsForDay(
        date = Clock.System.now().toLocalDateTime(timeZone).date,
        timeZone = timeZone,
    )
}
