/*
 * Builds the vocabulary list state by combining the observed saved words with the chosen view,
 * regrouping through GroupVocabularyUseCase whenever either source changes. The combined flow is
 * shared eagerly in the view-model scope, so it collects before any screen subscribes and starts
 * from an empty default state. Choosing a view only sets a flow value. Removing a word launches
 * the use case and relies on the observed words to drop it.
 */
package eu.calrenex.kmp.vocabulary.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import eu.calrenex.kmp.vocabulary.domain.words.GroupVocabularyUseCase
import eu.calrenex.kmp.vocabulary.domain.words.ObserveVocabularyUseCase
import eu.calrenex.kmp.vocabulary.domain.words.RemoveWordUseCase
import eu.calrenex.kmp.vocabulary.domain.words.VocabularyGroup
import eu.calrenex.kmp.vocabulary.domain.words.VocabularyView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.koin.core.annotation.KoinViewModel

/** The saved words, grouped A–Z or by date. */
data class VocabularyUiState(
    val view: VocabularyView = VocabularyView.A_Z,
    val groups: List<VocabularyGroup> = emptyList(),
    val count: Int = 0,
)

/** The vocabulary list: the saved words grouped as the learner chose, and removing one. */
@KoinViewModel
class VocabularyViewModel(
    observeVocabulary: ObserveVocabularyUseCase,
    private val groupVocabulary: GroupVocabularyUseCase,
    private val removeWord: RemoveWordUseCase,
    scope: CoroutineScope,
) : ViewModel(scope) {

    /**
     * The chosen grouping starts at A–Z, matching the default of VocabularyUiState.
     */
    private val view = MutableStateFlow(VocabularyView.A_Z)

    /**
     * combine emits only after both sources have emitted, so the default empty state with count 0
     * stays until the first list of words arrives.
     */
    val state: StateFlow<VocabularyUiState> =
        combine(observeVocabulary(), view) { words, selected ->
            VocabularyUiState(view = selected, groups = groupVocabulary(words, selected), count = words.size)
        }.stateIn(viewModelScope, SharingStarted.Eagerly, VocabularyUiState())

    fun selectView(selected: VocabularyView) {
        view.value = selected
    }

    fun remove(lemma: String) {
        viewModelScope.launch { removeWord(lemma) }
    }
}
