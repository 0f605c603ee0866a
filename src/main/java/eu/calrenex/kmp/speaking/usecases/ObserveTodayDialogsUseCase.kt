/*
 * Observes the dialogs for the current local date by handing that date to the by-date use case.
 */
package eu.calrenex.kmp.speaking.usecases

import eu.calrenex.kmp.speaking.models.ConversationHeld
import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import org.koin.core.annotation.Factory

@Factory
class ObserveTodayDialogsUseCase(
    private val observeDialogsForDay: ObserveConversationHeldByDate,
) {
    /**
     * Today's date is read once per call, so the returned flow keeps that day's range after
     * midnight; the same zone is passed on so the date and the range agree.
     */
    @OptIn(ExperimentalTime::class)
    operator fun invoke(
        timeZone: TimeZone = TimeZone.currentSystemDefault()
    ): Flow<List<ConversationHeld>> = observeDialogsForDay(
        date = Clock.System
            .now()
            .toLocalDateTime(timeZone).date,
        timeZone = timeZone
    )
}
