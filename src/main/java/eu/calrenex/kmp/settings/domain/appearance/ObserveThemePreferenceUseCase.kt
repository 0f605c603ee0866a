/*
 * Narrows the full settings stream to the theme preference alone.
 */
package eu.calrenex.kmp.settings.domain.appearance

import eu.calrenex.kmp.settings.domain.SettingsRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

import org.koin.core.annotation.Factory

@Factory
class ObserveThemePreferenceUseCase(private val repository: SettingsRepository) {
    /**
     * distinctUntilChanged skips emissions where only other settings changed, e.g. a sidebar
     * toggle with the same theme.
     */
    operator fun invoke(): Flow<ThemePreference> =
        repository.observeSettings().map { it.theme }.distinctUntilChanged()
}
