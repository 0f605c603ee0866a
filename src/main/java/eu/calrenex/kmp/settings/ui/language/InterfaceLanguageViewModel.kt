/*
 * Exposes the selected interface language as a read-only StateFlow that starts at
 * InterfaceLanguage.DEFAULT and is overwritten by each value the observe use case emits, collected
 * for the ViewModel's lifetime. Selections go only to the set use case and never write the state
 * directly.
 */
package eu.calrenex.kmp.settings.ui.language

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import eu.calrenex.kmp.settings.domain.language.InterfaceLanguage
import eu.calrenex.kmp.settings.domain.language.ObserveInterfaceLanguageUseCase
import eu.calrenex.kmp.settings.domain.language.SetInterfaceLanguageUseCase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import org.koin.core.annotation.KoinViewModel

// The in-app interface language. Persisting a selection publishes it back
// here through the observed flow.
@KoinViewModel
internal class InterfaceLanguageViewModel(
    observeInterfaceLanguage: ObserveInterfaceLanguageUseCase,
    private val setInterfaceLanguage: SetInterfaceLanguageUseCase,
    scope: CoroutineScope,
) : ViewModel(scope) {

    /**
     * This default is shown until the observed flow first emits, so a stored non-default choice
     * can briefly read as the default.
     */
    private val mutableState = MutableStateFlow(InterfaceLanguage.DEFAULT)
    val state: StateFlow<InterfaceLanguage> = mutableState

    init {
        viewModelScope.launch {
            observeInterfaceLanguage().collect { mutableState.value = it }
        }
    }

    fun onInterfaceLanguageSelected(language: InterfaceLanguage) {
        // The check compares against the last observed value, so a choice whose save has not yet
        // come back is not seen as current, and picking it again launches a second save.
        if (language == state.value) return
        viewModelScope.launch { setInterfaceLanguage(language) }
    }
}
