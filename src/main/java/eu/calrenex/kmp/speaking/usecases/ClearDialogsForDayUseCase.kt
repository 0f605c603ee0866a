package eu.calrenex.kmp.speaking.usecases

import eu.calrenex.kmp.speaking.repository.ConversationRepository
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.plus
import org.koin.core.annotation.Factory

/** Deletes every conversation between the start of [date] and the start of the next day in [timeZone]. */
@Factory
class ClearDialogsForDayUseCase(
    private val repository: ConversationRepository
) {
    suspend operator fun invoke(
        date: LocalDate,
        timeZone: TimeZone = TimeZone.currentSystemDefault()
    ) {
        val from = date.atStartOfDayIn(timeZone)
        // Adding a calendar day before taking the start of day keeps the range correct on days
        // that are 23 or 25 hours long across a daylight-saving change.
        val until = date.plus(1, DateTimeUnit.DAY).atStartOfDayIn(timeZone)

        // The range runs from the start of the date to the start of the next day in the given
        // zone.
        repository.deleteDialogsBetween(from, until)
    }
}
