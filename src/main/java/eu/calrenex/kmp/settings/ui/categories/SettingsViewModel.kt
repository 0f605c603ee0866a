/*
 * Builds the Settings list state by merging six separate settings streams into one
 * SettingsUiState, and lets the list rerun the update check. Each stream started in init writes
 * only its own part of the state, so the streams can emit in any order without erasing each
 * other's fields. Screens only read state. onCheckForUpdate returns nothing, and its outcome comes
 * back through the observed update stream.
 */
package eu.calrenex.kmp.settings.ui.categories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import eu.calrenex.kmp.backup.domain.usecases.ObserveBackupSettingsUseCase
import eu.calrenex.kmp.dictionary.domain.settings.ObserveDictionarySettingsUseCase
import eu.calrenex.kmp.settings.domain.ObserveSettingsUseCase
import eu.calrenex.kmp.settings.domain.update.CheckForUpdateUseCase
import eu.calrenex.kmp.settings.domain.update.ObserveAppUpdateUseCase
import eu.calrenex.kmp.vocabulary.domain.wordimport.jobs.ObserveImportJobsUseCase
import eu.calrenex.kmp.voiceaudio.settings.ObserveAudioSettingsUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The Settings list: each category row's summary from the stored settings, plus the update row,
 * whose status comes from the app's update check.
 */
class SettingsViewModel(
    observeSettings: ObserveSettingsUseCase,
    observeDictionarySettings: ObserveDictionarySettingsUseCase,
    observeAudioSettings: ObserveAudioSettingsUseCase,
    observeImportJobs: ObserveImportJobsUseCase,
    observeBackupSettings: ObserveBackupSettingsUseCase,
    observeAppUpdate: ObserveAppUpdateUseCase,
    private val checkForUpdate: CheckForUpdateUseCase,
    scope: CoroutineScope,
) : ViewModel(scope) {

    /**
     * Every collector below changes this through update, which applies each change to the latest
     * value atomically, so emissions that arrive together keep each other's fields.
     */
    private val mutableState = MutableStateFlow(SettingsUiState())
    val state: StateFlow<SettingsUiState> = mutableState.asStateFlow()

    init {
        // These collectors live as long as viewModelScope and stop when it is cancelled. General
        // settings go through withSettings instead of a copy of a single field.
        observeSettings().onEach { settings -> mutableState.update { it.withSettings(settings) } }.launchIn(viewModelScope)
        observeDictionarySettings().onEach { dictionary -> mutableState.update { it.copy(dictionary = dictionary) } }
            .launchIn(viewModelScope)
        observeAudioSettings().onEach { audio -> mutableState.update { it.copy(audio = audio) } }.launchIn(viewModelScope)
        // Only the number of active import jobs is kept, so an empty list shows as 0.
        observeImportJobs.active().onEach { jobs -> mutableState.update { it.copy(activeImports = jobs.size) } }
            .launchIn(viewModelScope)
        observeBackupSettings().onEach { backup -> mutableState.update { it.copy(backup = backup) } }.launchIn(viewModelScope)
        observeAppUpdate().onEach { update -> mutableState.update { it.copy(update = update) } }.launchIn(viewModelScope)
    }

    /** Asks for the latest release again; the answer arrives through the update status. */
    fun onCheckForUpdate() {
        viewModelScope.launch { checkForUpdate() }
    }
}
