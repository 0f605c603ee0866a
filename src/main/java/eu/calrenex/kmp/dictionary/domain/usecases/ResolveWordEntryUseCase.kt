package eu.calrenex.kmp.dictionary.domain.usecases

import eu.calrenex.kmp.dictionary.domain.models.WordEntry
import eu.calrenex.kmp.dictionary.domain.repositories.DictionaryRepository
import org.koin.core.annotation.Factory

/**
 * Resolves a tapped surface token to a [WordEntry] through the dictionary
 * repository.
 */
@Factory
class ResolveWordEntryUseCase(
    private val repository: DictionaryRepository,
) {
    /**
     * Unlike LookupWordUseCase this takes no direction; the raw token is passed on untouched.
     */
    suspend operator fun invoke(rawWord: String): WordEntry = repository.resolveEntry(rawWord)
}
