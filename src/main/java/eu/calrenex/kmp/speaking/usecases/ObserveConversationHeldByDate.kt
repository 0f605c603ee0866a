/*
 * Observes the dialogs held on one date by turning that date into an instant range from its start
 * of day to the next day's start in the given zone.
 */
package eu.calrenex.kmp.speaking.usecases

import eu.calrenex.kmp.speaking.models.ConversationHeld
import eu.calrenex.kmp.speaking.repository.ConversationRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.plus
import org.koin.core.annotation.Factory

@Factory
class ObserveConversationHeldByDate(
    private val repository: ConversationRepository,
) {
    operator fun invoke(
        date: LocalDate,
        timeZone: TimeZone = TimeZone.currentSystemDefault(),
    ): Flow<List<ConversationHeld>> {
        val start = date.atStartOfDayIn(timeZone)
        // This is taken from the next date's start rather than start plus 24 hours, so a day with
        // a clock change keeps its real length.
        val endExclusive = date.plus(1, DateTimeUnit.DAY).atStartOfDayIn(timeZone)

        return repository.observeDialogsBetween(start, endExclusive)
    }
}
