/*
 * Holds what the language settings screen shows: only the learning settings, defaulting to
 * `LearningSettings()`.
 */
package eu.calrenex.kmp.settings.ui.language

import androidx.compose.runtime.Immutable
import eu.calrenex.kmp.settings.domain.language.LearningSettings

@Immutable
data class LanguageSettingsUiState(
    val learning: LearningSettings = LearningSettings(),
)
