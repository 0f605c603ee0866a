/*
 * Collects the vocabulary flow into the view model's state, turning each saved-word list into
 * lemmas through SavedWordsCollector.
 */
package eu.calrenex.kmp.speaking.ui.chat

import eu.calrenex.kmp.vocabulary.domain.words.ObserveVocabularyUseCase

private class ObserveSavedWordsAction(
    private val observeVocabulary: ObserveVocabularyUseCase,
    private val viewModel: ChatViewModel,
) {
    suspend operator fun invoke() = observeVocabulary().collect(SavedWordsCollector(viewModel))
}
