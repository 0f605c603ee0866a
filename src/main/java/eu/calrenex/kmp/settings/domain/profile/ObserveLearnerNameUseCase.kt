/*
 * Exposes the learner's name as a stream taken from the repository's whole-settings flow.
 */
package eu.calrenex.kmp.settings.domain.profile

import eu.calrenex.kmp.settings.domain.SettingsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Factory

@Factory
class ObserveLearnerNameUseCase(private val repository: SettingsRepository) {
    /**
     * Emits only when the name changes, so updates to other settings that leave the name equal are
     * dropped.
     */
    operator fun invoke(): Flow<String?> =
        repository.observeSettings().map { it.learnerName }.distinctUntilChanged()
}
