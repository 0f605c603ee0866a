/*
 * Saves one SavedWord by delegating directly to the repository's saveWord.
 */
package eu.calrenex.kmp.vocabulary.domain.words

import org.koin.core.annotation.Factory

@Factory
class SaveWordUseCase(
    private val repository: VocabularyRepository,
) {
    suspend operator fun invoke(word: SavedWord) = repository.saveWord(word)
}
