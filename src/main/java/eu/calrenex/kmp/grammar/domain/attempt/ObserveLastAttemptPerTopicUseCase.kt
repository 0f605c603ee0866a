/*
 * Streams the latest attempt for each topic as a map keyed by topic id.
 */
package eu.calrenex.kmp.grammar.domain.attempt

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Factory

@Factory
class ObserveLastAttemptPerTopicUseCase(
    private val repository: ExerciseAttemptRepository,
) {
    /**
     * associateBy keeps the last element for a repeated topicId, so duplicates collapse to one
     * entry.
     */
    operator fun invoke(): Flow<Map<String, ExerciseAttempt>> =
        repository.observeLatestAttemptPerTopic().map { list ->
            list.associateBy { it.topicId }
        }
}
