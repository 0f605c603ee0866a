package eu.calrenex.kmp.settings.domain.language

import eu.calrenex.kmp.settings.domain.SettingsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Factory

/**
 * Observes learning settings from stored app settings.
 *
 * @property repository Repository for settings persistence.
 */
@Factory
internal class ObserveLearningSettingsUseCase(
    private val repository: SettingsRepository,
) {
    /**
     * Returns observable learning settings, falling back to defaults when none are stored.
     */
    operator fun invoke(): Flow<LearningSettings> =
        repository
            .observeSettings()
            .map { settings ->
                settings.learning ?: LearningSettings()
            }
            .distinctUntilChanged()
}
