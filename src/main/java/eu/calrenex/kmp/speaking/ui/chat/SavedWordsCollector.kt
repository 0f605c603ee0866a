package eu.calrenex.kmp.speaking.ui.chat

import eu.calrenex.kmp.dictionary.domain.usecases.lemmaOf
import eu.calrenex.kmp.vocabulary.domain.words.SavedWord

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/** Collects the lemmas of the saved words, plus the lemma of each of their forms. */
private class SavedWordsCollector(private val viewModel: ChatViewModel) : FlowCollector<List<SavedWord>> {
    override suspend fun emit(words: List<SavedWord>) {
        // A set, so a lemma shared by several words or forms is kept once. An empty list clears
        // the lemmas.
        val lemmas = buildSet {
            words.forEach { saved ->
                add(saved.lemma)
                saved.forms.forEach { add(lemmaOf(it)) }
            }
        }
        viewModel.state.update { it.copy(lemmas = lemmas) }
    }
}
