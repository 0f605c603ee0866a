package eu.calrenex.kmp.settings.domain.language

import eu.calrenex.kmp.settings.domain.SettingsRepository
import org.koin.core.annotation.Factory

/**
 * Persists the preferred interface language.
 *
 * @property repository Repository for settings persistence.
 */
@Factory
internal class SetInterfaceLanguageUseCase(
    private val repository: SettingsRepository,
) {
    /**
     * Persists interface language settings.
     *
     * @param language Preferred interface language.
     */
    suspend operator fun invoke(language: InterfaceLanguage) {
        // Storing the interface language does not mark onboarding as completed; completion is read
        // only from whether learning settings are present, so this call leaves onboarding state
        // unchanged.
        repository.setInterfaceLanguage(language)
    }
}
