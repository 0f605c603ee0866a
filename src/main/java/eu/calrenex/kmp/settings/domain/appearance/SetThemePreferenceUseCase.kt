/*
 * Passes a chosen theme preference straight to the repository; Koin's @Factory gives each
 * injection a new instance.
 */
package eu.calrenex.kmp.settings.domain.appearance

import eu.calrenex.kmp.settings.domain.SettingsRepository

import org.koin.core.annotation.Factory

@Factory
class SetThemePreferenceUseCase(private val repository: SettingsRepository) {
    suspend operator fun invoke(preference: ThemePreference) {
        repository.setThemePreference(preference)
    }
}
