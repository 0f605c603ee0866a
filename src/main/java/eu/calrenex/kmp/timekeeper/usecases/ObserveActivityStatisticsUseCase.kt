package eu.calrenex.kmp.timekeeper.usecases

import eu.calrenex.kmp.timekeeper.ActivityStatistics
import eu.calrenex.kmp.timekeeper.StatisticsRange
import eu.calrenex.kmp.timekeeper.TimeKeeperRepository
import eu.calrenex.kmp.timekeeper.toDailyActivity
import kotlin.time.Clock
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn
import org.koin.core.annotation.Factory

/** Observes the recorded sessions bucketed by local day across a [StatisticsRange]. */
@Factory
class ObserveActivityStatisticsUseCase(private val repository: TimeKeeperRepository) {

    /**
     * @param periodsBack how many periods before the current one to show — 0 is the current period,
     *   1 the previous one, and so on.
     */
    operator fun invoke(
        range: StatisticsRange,
        periodsBack: Int = 0,
        today: LocalDate = Clock.System.todayIn(TimeZone.currentSystemDefault()),
    ): Flow<ActivityStatistics> {
        // The window is resolved once per call from the given today, so a long-lived flow keeps
        // showing the same dates even after midnight.
        val window = range.window(today, periodsBack)
        // The day list is built once outside the map, so every emission holds one entry per day of
        // the window, including days with no sessions.
        val days = window.days()
        return repository.observeBetween(from = window.from, to = window.to).map { sessions ->
            ActivityStatistics(
                range = range,
                from = window.from,
                to = window.to,
                days = days.map { day -> sessions.toDailyActivity(day) },
            )
        }
    }
}
