package eu.calrenex.kmp.feedback

/** How the daily allowance is spent. Each pool has its own budget: opening reports
 * must never spend the messages still available in an open thread.
 */
public sealed interface FeedbackQuotaScope {
    /**
     * Each scope maps to its own constant, e.g. Reports gets 5 and any Thread gets 10.
     */
    public val allowance: Int
        get() =
            when (this) {
                // The when is exhaustive over the sealed cases, so a new scope must be given an
                // allowance here.
                Reports -> DAILY_REPORT_ALLOWANCE
                is Thread -> THREAD_DAILY_MESSAGE_ALLOWANCE
            }

    /** Opening a report or a question counts against this pool. */
    public data object Reports : FeedbackQuotaScope

    /** Replying to one maintainer thread counts against that thread's pool. */
    public data class Thread(
        val threadId: String,
    ) : FeedbackQuotaScope
}
