package eu.calrenex.kmp.feedback

/**
 * The result of a guided spend attempt
 * (see [FeedbackQuotaRepository.spendingOne]).
 */
public sealed interface FeedbackSendResult {
    /**
     * The send succeeded and the daily slot was charged.
     */
    public data class Sent(public val threadId: String) : FeedbackSendResult

    /**
     * No slot was available: [quota] is the quota that held the send off, and nothing
     * was charged.
     */
    public data class QuotaSpent(public val quota: FeedbackQuota) : FeedbackSendResult

    /** The thread is closed. */
    public data object ThreadClosed : FeedbackSendResult

    /**
     * The send itself failed -- a failed send never consumes a slot, nothing was charged.
     */
    public data class Failed(public val failure: FeedbackFailure) : FeedbackSendResult
}
