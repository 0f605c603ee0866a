package eu.calrenex.kmp.dictionary.domain.usecases

import eu.calrenex.kmp.dictionary.domain.repositories.DictionaryRepository
import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Factory

/**
 * The learner's known-word set as a stream of lemma keys.
 */
@Factory
class ObserveKnownLemmasUseCase(
    private val repository: DictionaryRepository,
) {
    /**
     * Not suspending: the repository's flow is returned as is, so collecting it, not calling this,
     * triggers any work.
     */
    operator fun invoke(): Flow<Set<String>> = repository.observeKnownLemmas()
}
