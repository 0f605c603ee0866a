/*
 * Passes the raw word straight to the repository's related-words query and returns that result
 * unchanged, without normalising it first.
 */
package eu.calrenex.kmp.dictionary.domain.usecases

import eu.calrenex.kmp.dictionary.domain.models.RelatedWords
import eu.calrenex.kmp.dictionary.domain.repositories.DictionaryRepository
import org.koin.core.annotation.Factory

@Factory
class LookupRelatedWordsUseCase(
    private val repository: DictionaryRepository,
) {
    suspend operator fun invoke(rawWord: String): RelatedWords = repository.relatedWords(rawWord)
}
