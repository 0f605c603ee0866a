/*
 * Removes a saved word, identified by its lemma, by delegating directly to the repository.
 */
package eu.calrenex.kmp.vocabulary.domain.words

import org.koin.core.annotation.Factory

@Factory
class RemoveWordUseCase(
    private val repository: VocabularyRepository,
) {
    suspend operator fun invoke(lemma: String) = repository.removeWord(lemma)
}
