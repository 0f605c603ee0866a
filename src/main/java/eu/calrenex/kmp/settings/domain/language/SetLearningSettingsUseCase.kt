package eu.calrenex.kmp.settings.domain.language

import eu.calrenex.kmp.settings.domain.SettingsRepository
import org.koin.core.annotation.Factory

/**
 * Persists learning settings.
 *
 * @property repository Repository for settings persistence.
 */
@Factory
internal class SetLearningSettingsUseCase(
    private val repository: SettingsRepository,
) {
    /**
     * Persists learning settings selections.
     *
     * @param settings Learning preferences to store.
     */
    suspend operator fun invoke(settings: LearningSettings) {
        // Once stored, learning settings make ObserveOnboardingCompletedUseCase emit true, and
        // ObserveLearningSettingsUseCase stops falling back to default LearningSettings.
        repository.setLearningSettings(settings)
    }
}
