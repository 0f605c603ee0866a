package eu.calrenex.kmp.dictionary.domain.usecases

import eu.calrenex.kmp.dictionary.domain.models.TranslationDirection
import eu.calrenex.kmp.dictionary.domain.models.WordDefinition
import eu.calrenex.kmp.dictionary.domain.repositories.DictionaryRepository
import org.koin.core.annotation.Factory

/**
 * Resolves a tapped surface token to its dictionary [WordDefinition] in the
 * given [TranslationDirection].
 */
@Factory
class LookupWordUseCase(
    private val repository: DictionaryRepository,
) {
    /**
     * The direction defaults to German-to-English, so callers that omit it always get that
     * direction; the raw token is passed to the repository unchanged.
     */
    suspend operator fun invoke(
        rawWord: String,
        direction: TranslationDirection = TranslationDirection.GERMAN_TO_ENGLISH,
    ): WordDefinition = repository.lookup(rawWord, direction)
}
