/*
 * Bundles the settings screen's callbacks; each defaults to a no-op, so callers supply only the
 * handlers they need.
 */
package eu.calrenex.kmp.dictionary.ui.settings

import androidx.compose.runtime.Immutable

import eu.calrenex.kmp.dictionary.domain.settings.DictionarySource

@Immutable
data class DictionarySettingsActions(
    val onDictionarySelected: (DictionarySource) -> Unit = {},
    val onTranslatorSelected: (DictionarySource?) -> Unit = {},
    val onWordDetailsChanged: (Boolean) -> Unit = {},
)
