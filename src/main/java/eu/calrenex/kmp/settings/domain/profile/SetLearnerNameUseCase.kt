/*
 * Cleans up a learner name before the repository stores it.
 */
package eu.calrenex.kmp.settings.domain.profile

import eu.calrenex.kmp.settings.domain.SettingsRepository
import org.koin.core.annotation.Factory

@Factory
class SetLearnerNameUseCase(private val repository: SettingsRepository) {
    /**
     * Trims the input, and null or blank input is stored as null, e.g. " abc " stores "abc".
     */
    suspend operator fun invoke(name: String?) =
        repository.setLearnerName(name?.trim()?.takeIf { it.isNotBlank() })
}
