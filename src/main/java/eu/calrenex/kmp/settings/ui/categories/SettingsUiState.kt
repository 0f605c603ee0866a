/*
 * Holds everything the settings screen shows as one immutable value, with defaults so the screen
 * has a usable state before any settings arrive. Changes go through copy, and withSettings fills
 * in the fields that come from AppSettings. Dictionary, audio, activeImports, backup and update
 * are never touched by it, so they must be set from other sources and survive each settings
 * refresh.
 */
package eu.calrenex.kmp.settings.ui.categories

import androidx.compose.runtime.Immutable
import eu.calrenex.kmp.backup.domain.BackupSettings
import eu.calrenex.kmp.dictionary.domain.settings.DictionarySettings
import eu.calrenex.kmp.settings.domain.AppSettings
import eu.calrenex.kmp.settings.domain.appearance.ThemePreference
import eu.calrenex.kmp.settings.domain.language.InterfaceLanguage
import eu.calrenex.kmp.settings.domain.language.LearningSettings
import eu.calrenex.kmp.settings.domain.tutor.TutorSettings
import eu.calrenex.kmp.settings.domain.update.AppUpdateStatus
import eu.calrenex.kmp.voiceaudio.settings.AudioSettings

/**
 * Compose may skip recomposing readers while the instance stays equal, so fields must never be
 * mutated in place.
 */
@Immutable
public data class SettingsUiState(
    val learning: LearningSettings = LearningSettings(),
    val theme: ThemePreference = ThemePreference.DEFAULT,
    val interfaceLanguage: InterfaceLanguage = InterfaceLanguage.DEFAULT,
    val learnerName: String? = null,
    val dictionary: DictionarySettings = DictionarySettings(),
    val tutor: TutorSettings = TutorSettings(),
    val audio: AudioSettings = AudioSettings(),
    val activeImports: Int = 0,
    val backup: BackupSettings = BackupSettings(),
    val update: AppUpdateStatus = AppUpdateStatus(),
) {
    /**
     * A null learning value resets to a fresh LearningSettings() rather than keeping the previous
     * one.
     */
    internal fun withSettings(settings: AppSettings): SettingsUiState = copy(
        learning = settings.learning ?: LearningSettings(),
        theme = settings.theme,
        interfaceLanguage = settings.interfaceLanguage,
        learnerName = settings.learnerName,
        tutor = settings.tutor,
    )
}
