/*
 * Holds the theme shown on the Appearance screen, filled only from the settings flow. A new choice
 * is written without touching the state here, so a pick appears on screen once the store emits it
 * back through observeSettings.
 */
package eu.calrenex.kmp.settings.ui.appearance

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import eu.calrenex.kmp.settings.domain.ObserveSettingsUseCase
import eu.calrenex.kmp.settings.domain.appearance.SetThemePreferenceUseCase
import eu.calrenex.kmp.settings.domain.appearance.ThemePreference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The Appearance screen: shows the stored theme and stores the one the learner picks. */
class AppearanceViewModel(
    observeSettings: ObserveSettingsUseCase,
    private val setThemePreference: SetThemePreferenceUseCase,
    scope: CoroutineScope,
) : ViewModel(scope) {

    private val mutableState = MutableStateFlow(AppearanceUiState())
    val state: StateFlow<AppearanceUiState> = mutableState.asStateFlow()

    init {
        // Collects until viewModelScope is cancelled when the view model is cleared.
        viewModelScope.launch {
            observeSettings().collect { settings -> mutableState.update { it.copy(theme = settings.theme) } }
        }
    }

    fun onThemeSelected(preference: ThemePreference) {
        // Picking the theme already shown writes nothing. State follows the store, so a repeated
        // tap before the store emits the new value can write again.
        if (preference == state.value.theme) return
        viewModelScope.launch { setThemePreference(preference) }
    }
}
