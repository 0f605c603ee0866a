/*
 * Passes the thread id straight to FeedbackRepository.observeThread and returns its flow
 * unchanged, so every emission, null included, reaches the caller as produced.
 */
package eu.calrenex.kmp.feedback.usecases

import eu.calrenex.kmp.feedback.FeedbackRepository
import eu.calrenex.kmp.feedback.FeedbackThread
import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Factory

/** Observes one feedback thread by its id. */
@Factory
class ObserveFeedbackThreadUseCase(private val repository: FeedbackRepository) {
    operator fun invoke(threadId: String): Flow<FeedbackThread?> = repository.observeThread(threadId)
}
