/*
 * Streams one topic's recorded attempts straight from the repository, without filtering or sorting
 * them.
 */
package eu.calrenex.kmp.grammar.domain.attempt

import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Factory

/**
 * One topic's recorded attempts.
 */
@Factory
class ObserveTopicAttemptsUseCase(
    private val repository: ExerciseAttemptRepository,
) {
    /**
     * What is emitted, and when, comes from the repository's flow.
     */
    operator fun invoke(topicId: String): Flow<List<ExerciseAttempt>> =
        repository.observeAttemptsForTopic(topicId)
}
