/*
 * Forwards a full DictionarySettings snapshot unchanged to
 * DictionarySettingsRepository.setSettings, and Koin's Factory annotation gives each injection its
 * own instance.
 */
package eu.calrenex.kmp.dictionary.domain.settings

import org.koin.core.annotation.Factory

/** Persists a full dictionary-lookup settings snapshot. */
@Factory
class SetDictionarySettingsUseCase(
    private val repository: DictionarySettingsRepository,
) {
    suspend operator fun invoke(settings: DictionarySettings) {
        repository.setSettings(settings)
    }
}
