/*
 * Mirrors the stored dictionary settings into a StateFlow and turns each choice on the settings
 * page into a write of the whole settings object. Each change copies the settings held in the
 * current state, so the new value reaches the screen only when the observed settings emit it
 * again.
 */
package eu.calrenex.kmp.dictionary.ui.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import eu.calrenex.kmp.dictionary.domain.settings.DictionarySettings
import eu.calrenex.kmp.dictionary.domain.settings.DictionarySource
import eu.calrenex.kmp.dictionary.domain.settings.ObserveDictionarySettingsUseCase
import eu.calrenex.kmp.dictionary.domain.settings.SetDictionarySettingsUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** The dictionary settings page: the stored settings, and each choice written back whole. */
class DictionarySettingsViewModel(
    observeSettings: ObserveDictionarySettingsUseCase,
    private val setSettings: SetDictionarySettingsUseCase,
    scope: CoroutineScope,
) : ViewModel(scope) {

    /**
     * Sharing starts eagerly, so the state holds the default settings until the first stored value
     * arrives; a choice made before then is applied to those defaults.
     */
    val state: StateFlow<DictionarySettingsUiState> = observeSettings()
        .map { DictionarySettingsUiState(dictionary = it) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, DictionarySettingsUiState())

    fun onDictionarySelected(source: DictionarySource) = update { it.copy(dictionary = source) }

    /**
     * Passing null clears the translator choice.
     */
    fun onTranslatorSelected(source: DictionarySource?) = update { it.copy(translator = source) }

    fun onWordDetailsChanged(enabled: Boolean) = update { it.copy(wordDetails = enabled) }

    private fun update(change: (DictionarySettings) -> DictionarySettings) {
        viewModelScope.launch { setSettings(change(state.value.dictionary)) }
    }
}
