package eu.calrenex.kmp.feedback.usecases

import eu.calrenex.kmp.feedback.FeedbackFailure
import eu.calrenex.kmp.feedback.FeedbackRepository
import eu.calrenex.kmp.feedback.failureOrNull
import org.koin.core.annotation.Factory

/**
 * Triggers a refresh of the feedback data via [FeedbackRepository.refresh].
 */
@Factory
class RefreshFeedbackUseCase(private val repository: FeedbackRepository) {
    /** The failure reason if the refresh failed, or `null` otherwise. */
    suspend operator fun invoke(): FeedbackFailure? = repository.refresh().failureOrNull()
}
