/*
 * Turns the repository's stream of sessions for one local day into a live DailyActivity, which is
 * rebuilt on every emission.
 */
package eu.calrenex.kmp.timekeeper.usecases

import eu.calrenex.kmp.timekeeper.DailyActivity
import eu.calrenex.kmp.timekeeper.TimeKeeperRepository
import eu.calrenex.kmp.timekeeper.toDailyActivity
import kotlin.time.Clock
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn
import org.koin.core.annotation.Factory

/** Observes today's [DailyActivity], derived live from the stored sessions. */
@Factory
class ObserveTodayActivityUseCase(private val repository: TimeKeeperRepository) {

    /**
     * The default date is read once per call in the system time zone, so a flow that is already
     * being collected keeps reporting that date after midnight.
     */
    operator fun invoke(
        today: LocalDate = Clock.System.todayIn(TimeZone.currentSystemDefault()),
    ): Flow<DailyActivity> =
        repository.observeBetween(from = today, to = today).map { sessions ->
            sessions.toDailyActivity(date = today)
        }
}
