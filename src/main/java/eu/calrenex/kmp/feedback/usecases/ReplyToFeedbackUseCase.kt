package eu.calrenex.kmp.feedback.usecases

import eu.calrenex.kmp.feedback.FeedbackOutcome
import eu.calrenex.kmp.feedback.FeedbackQuotaRepository
import eu.calrenex.kmp.feedback.FeedbackQuotaScope
import eu.calrenex.kmp.feedback.FeedbackRepository
import eu.calrenex.kmp.feedback.FeedbackSendResult
import eu.calrenex.kmp.feedback.spendingOne
import eu.calrenex.kmp.firestore.feedback.FeedbackStatus
import kotlin.time.Clock
import kotlinx.coroutines.flow.first
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn
import org.koin.core.annotation.Factory

/**
 * Sends a reply in an existing [threadId], spending one unit of the [FeedbackQuotaScope.Thread]
 * allowance for that thread.
 *
 * A thread whose last observed status is closed can't be replied to. The message is trimmed and
 * cut to at most 2000 characters before sending.
 */
@Factory
class ReplyToFeedbackUseCase(
    private val repository: FeedbackRepository,
    private val quota: FeedbackQuotaRepository,
) {
    suspend operator fun invoke(
        threadId: String,
        message: String,
        today: LocalDate = Clock.System.todayIn(TimeZone.currentSystemDefault()),
    ): FeedbackSendResult {
        // Takes only the current snapshot; a thread closed after this read is not caught here.
        val thread = repository.observeThread(threadId).first()
        // A missing thread (null) is not treated as closed and proceeds to the quota and reply.
        if (thread?.status == FeedbackStatus.CLOSED) return FeedbackSendResult.ThreadClosed

        val scope = FeedbackQuotaScope.Thread(threadId)
        // The reply runs inside spendingOne, so the quota unit is tied to this send rather than
        // taken before the closed check.
        return quota.spendingOne(today, scope) {
            // Trimming comes before the cut, so leading spaces never use up the 2000 characters.
            when (val outcome = repository.reply(threadId, message.trim().take(2000))) {
                is FeedbackOutcome.Done -> FeedbackOutcome.Done(threadId)
                is FeedbackOutcome.Failed -> outcome
            }
        }
    }
}
