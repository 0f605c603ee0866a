/*
 * Turns each emission of dialog start instants into the set of local dates, in the given zone, on
 * which a dialog started.
 */
package eu.calrenex.kmp.speaking.usecases

import eu.calrenex.kmp.speaking.repository.ConversationRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import org.koin.core.annotation.Factory

@Factory
class ObserveDialogDaysUseCase(
    private val repository: ConversationRepository
) {
    /**
     * Starts that fall on the same local date collapse into one entry through toSet.
     */
    operator fun invoke(timeZone: TimeZone = TimeZone.currentSystemDefault()): Flow<Set<LocalDate>> =
        repository.observeDialogStarts().map { starts ->
            starts.map { instant -> instant.toLocalDateTime(timeZone).date }.toSet()
        }
}
