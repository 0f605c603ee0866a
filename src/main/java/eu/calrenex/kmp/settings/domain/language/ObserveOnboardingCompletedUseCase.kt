package eu.calrenex.kmp.settings.domain.language

import eu.calrenex.kmp.settings.domain.SettingsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Factory

/**
 * Observes whether onboarding has been completed.
 *
 * @property repository Repository for settings persistence.
 */
@Factory
internal class ObserveOnboardingCompletedUseCase(
    private val repository: SettingsRepository,
) {
    /**
     * Returns observable onboarding completion status.
     *
     * Completion derives from whether learning settings have been stored.
     */
    operator fun invoke(): Flow<Boolean> =
        repository
            .observeSettings()
            .map { settings -> settings.learning != null }
            .distinctUntilChanged()
}
