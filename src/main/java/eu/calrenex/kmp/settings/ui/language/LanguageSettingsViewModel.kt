package eu.calrenex.kmp.settings.ui.language

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import eu.calrenex.kmp.settings.domain.language.Language
import eu.calrenex.kmp.settings.domain.language.LanguageLevel
import eu.calrenex.kmp.settings.domain.language.LearningSettings
import eu.calrenex.kmp.settings.domain.language.ObserveLearningSettingsUseCase
import eu.calrenex.kmp.settings.domain.language.SetLearningSettingsUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The Languages screen: the language being learnt, the one it is explained in, and the level.
 * Choosing as target the current source (or the reverse) swaps the two, as [LearningSettings] does.
 */
class LanguageSettingsViewModel internal constructor(
    observeLearningSettings: ObserveLearningSettingsUseCase,
    private val setLearningSettings: SetLearningSettingsUseCase,
    scope: CoroutineScope,
) : ViewModel(scope) {

    /**
     * Shown until the store first emits.
     */
    private val mutableState = MutableStateFlow(LanguageSettingsUiState())
    val state: StateFlow<LanguageSettingsUiState> = mutableState.asStateFlow()

    /** The last write; later writes wait for it, so the store ends with the last choice. */
    private var writing: Job? = null

    init {
        viewModelScope.launch {
            // While a write is on its way, the store's earlier values would undo the choice just made.
            observeLearningSettings().collect { if (writing?.isActive != true) mutableState.value = LanguageSettingsUiState(learning = it) }
        }
    }

    fun onTargetLanguageSelected(language: Language) = store(state.value.learning.withTarget(language))

    fun onSourceLanguageSelected(language: Language) = store(state.value.learning.withSource(language))

    fun onLevelSelected(level: LanguageLevel) = store(state.value.learning.copy(level = level))

    private fun store(learning: LearningSettings) {
        // Choosing the value already shown writes nothing, so a repeated tap queues no extra
        // write.
        if (learning == state.value.learning) return
        // Shown at once; the collector above skips store values while this write is active, so the
        // choice is not overwritten by older stored values.
        mutableState.value = LanguageSettingsUiState(learning = learning)
        val previous = writing
        writing = viewModelScope.launch {
            // Writes run in call order. Without the join, an earlier write could finish last and
            // leave the store on an older choice.
            previous?.join()
            setLearningSettings(learning)
        }
    }
}
