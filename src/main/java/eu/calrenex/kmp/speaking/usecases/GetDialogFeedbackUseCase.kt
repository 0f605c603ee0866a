package eu.calrenex.kmp.speaking.usecases

import eu.calrenex.kmp.speaking.models.FeedbackReport
import eu.calrenex.kmp.speaking.repository.ConversationRepository
import org.koin.core.annotation.Factory

/** The saved feedback report for a conversation, or null if none has been saved. */
@Factory
class GetDialogFeedbackUseCase(
    private val repository: ConversationRepository
) {
    /**
     * Null means no report was saved, which includes a session that ended with NothingSaid or a
     * failed save.
     */
    suspend operator fun invoke(sessionId: String): FeedbackReport? =
        repository.feedbackFor(sessionId)
}
