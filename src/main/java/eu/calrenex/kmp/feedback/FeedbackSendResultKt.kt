package eu.calrenex.kmp.feedback

import kotlinx.coroutines.flow.first
import kotlinx.datetime.LocalDate

/**
 * Runs [send], then spends exactly one daily slot ([recordSent]) on success,
 * and returns a [FeedbackSendResult].
 *
 * Order matters: the quota is checked first (a spent day never even invokes
 * [send]), and a failed send never consumes a slot.
 */
public suspend fun FeedbackQuotaRepository.spendingOne(
    today: LocalDate,
    scope: FeedbackQuotaScope,
    send: suspend () -> FeedbackOutcome<String>,
): FeedbackSendResult {
    // Takes one snapshot of the quota flow rather than observing it.
    val quota = observeQuota(today, scope).first()
    if (!quota.canSend) return FeedbackSendResult.QuotaSpent(quota)
    return when (val sent = send()) {
        is FeedbackOutcome.Done -> {
            // Charged only after send returns Done, so a failed send leaves the slot free;
            // charging before send would spend the day even when nothing went out.
            recordSent(today, scope)
            FeedbackSendResult.Sent(sent.value)
        }
        is FeedbackOutcome.Failed -> FeedbackSendResult.Failed(sent.failure)
    }
}
