/*
 * Wraps the dictionary settings for the settings screen, defaulting to DictionarySettings().
 */
package eu.calrenex.kmp.dictionary.ui.settings

import androidx.compose.runtime.Immutable

import eu.calrenex.kmp.dictionary.domain.settings.DictionarySettings

@Immutable
data class DictionarySettingsUiState(
    val dictionary: DictionarySettings = DictionarySettings(),
)
