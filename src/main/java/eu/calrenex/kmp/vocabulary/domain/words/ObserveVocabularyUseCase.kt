/*
 * Exposes the repository's stream of saved words unchanged, for callers to collect and regroup.
 */
package eu.calrenex.kmp.vocabulary.domain.words

import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Factory

@Factory
class ObserveVocabularyUseCase(
    private val repository: VocabularyRepository,
) {
    operator fun invoke(): Flow<List<SavedWord>> = repository.observeSavedWords()
}
