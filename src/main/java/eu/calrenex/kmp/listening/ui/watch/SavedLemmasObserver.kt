package eu.calrenex.kmp.listening.ui.watch

import eu.calrenex.kmp.listening.words.ObserveSavedLemmasUseCase
import kotlinx.coroutines.flow.update

/**
 * Mirrors the saved lemmas into the watch state: observes them and folds each emission into the state flow.
 */
internal class SavedLemmasObserver(
    private val observeSavedLemmas: ObserveSavedLemmasUseCase,
    private val viewModel: WatchVideoViewModel,
) {
    /**
     * Suspends until the lemma flow completes, so it should run in a scope that outlives the
     * screen. Each emission replaces savedLemmas wholesale through an atomic update, leaving other
     * fields intact.
     */
    suspend fun observe() {
        observeSavedLemmas().collect { lemmas ->
            viewModel.state.update { it.copy(savedLemmas = lemmas) }
        }
    }
}
