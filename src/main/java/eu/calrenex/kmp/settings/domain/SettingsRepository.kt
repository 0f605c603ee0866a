/*
 * Declares the settings storage contract: one Flow carries the whole AppSettings snapshot, and
 * each suspend setter takes a single part of it, with no separate getters.
 */
package eu.calrenex.kmp.settings.domain

import eu.calrenex.kmp.settings.domain.appearance.ThemePreference
import eu.calrenex.kmp.settings.domain.language.InterfaceLanguage
import eu.calrenex.kmp.settings.domain.language.LearningSettings
import eu.calrenex.kmp.settings.domain.layout.LibraryLayout
import eu.calrenex.kmp.settings.domain.tutor.TutorSettings

import kotlinx.coroutines.flow.Flow

interface SettingsRepository {
    /**
     * Readers get single settings from this stream by mapping a field, as
     * ObserveThemePreferenceUseCase does with theme.
     */
    fun observeSettings(): Flow<AppSettings>
    suspend fun setThemePreference(preference: ThemePreference)
    suspend fun setInterfaceLanguage(language: InterfaceLanguage)
    suspend fun setTutorSettings(settings: TutorSettings)
    suspend fun setSidebarExpanded(expanded: Boolean)
    suspend fun setLibraryLayout(layout: LibraryLayout)
    suspend fun setLearnerName(name: String?)
    suspend fun setLearningSettings(settings: LearningSettings)
}
