/*
 * Maps saved words to their addedAt instants and returns calculateStreak's count of consecutive
 * active days ending at now.
 */
package eu.calrenex.kmp.home.domain.usecases

import eu.calrenex.kmp.vocabulary.domain.words.SavedWord
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn
import org.koin.core.annotation.Factory
import kotlin.time.Clock

@Factory
class CalculateStreakUseCase {

    /**
     * Both defaults use the system zone, so a caller that overrides zone should also pass a now
     * computed in that zone.
     */
    operator fun invoke(
        words: List<SavedWord>,
        now: LocalDate = Clock.System.todayIn(TimeZone.currentSystemDefault()),
        zone: TimeZone = TimeZone.currentSystemDefault(),
    ): Int = calculateStreak(words.map { it.addedAt }, now, zone)
}
