/*
 * Re-sorts each list the repository emits, newest updatedAt first.
 */
package eu.calrenex.kmp.feedback.usecases

import eu.calrenex.kmp.feedback.FeedbackRepository
import eu.calrenex.kmp.feedback.FeedbackThread
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Factory

/**
 * Observes the feedback threads, most recently updated first.
 */
@Factory
class ObserveFeedbackThreadsUseCase(private val repository: FeedbackRepository) {
    /**
     * The sort is stable, so threads sharing an updatedAt keep their repository order.
     */
    operator fun invoke(): Flow<List<FeedbackThread>> =
        repository.observeThreads().map { threads -> threads.sortedByDescending { it.updatedAt } }
}
