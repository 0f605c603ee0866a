/*
 * Saves new tutor settings by passing them straight to the settings repository.
 */
package eu.calrenex.kmp.settings.domain.tutor

import eu.calrenex.kmp.settings.domain.SettingsRepository
import org.koin.core.annotation.Factory

@Factory
public class SetTutorSettingsUseCase(
    private val repository: SettingsRepository,
) {
    /**
     * Suspends until the repository's write call returns.
     */
    public suspend operator fun invoke(settings: TutorSettings) {
        repository.setTutorSettings(settings)
    }
}
