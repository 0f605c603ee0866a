package eu.calrenex.kmp.feedback.usecases

import eu.calrenex.kmp.feedback.FeedbackOutcome
import eu.calrenex.kmp.feedback.FeedbackQuotaRepository
import eu.calrenex.kmp.feedback.FeedbackQuotaScope
import eu.calrenex.kmp.feedback.FeedbackRepository
import eu.calrenex.kmp.feedback.FeedbackSendResult
import eu.calrenex.kmp.feedback.spendingOne
import eu.calrenex.kmp.firestore.feedback.FeedbackKind

import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn

import kotlin.time.Clock

import org.koin.core.annotation.Factory

/**
 * Opens a new issue report, spending one unit of the [FeedbackQuotaScope.Reports]
 * quota for [today]. Subject and message are trimmed and capped at 120 and
 * 2000 characters; on success the result carries the new thread's id.
 */
@Factory
class ReportIssueUseCase(
    private val repository: FeedbackRepository,
    private val quota: FeedbackQuotaRepository,
) {
    /**
     * The default date is taken from the device's current time zone, so the quota day rolls over
     * at local midnight; pass today explicitly to pin it in tests.
     */
    suspend operator fun invoke(
        kind: FeedbackKind,
        subject: String,
        message: String,
        today: LocalDate = Clock.System.todayIn(TimeZone.currentSystemDefault()),
    ): FeedbackSendResult = quota.spendingOne(today, FeedbackQuotaScope.Reports) {
        // Trimming happens before the cap, so surrounding whitespace never uses up the 120 or 2000
        // character limits.
        val result = repository.open(
            kind = kind,
            subject = subject.trim().take(120),
            message = message.trim().take(2000),
        )
        // A successful open is narrowed to just the thread id; a failure is passed through
        // unchanged.
        when (result) {
            is FeedbackOutcome.Done -> FeedbackOutcome.Done(result.value.id)
            is FeedbackOutcome.Failed -> result
        }
    }
}
