package eu.calrenex.kmp.feedback

import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.LocalDate

/**
 * Daily allowance for outbound feedback, tracked per [FeedbackQuotaScope].
 */
interface FeedbackQuotaRepository {
    /**
     * Emits the quota for the given day and scope; passing today in keeps the day boundary with
     * the caller.
     */
    fun observeQuota(
        today: LocalDate,
        scope: FeedbackQuotaScope,
    ): Flow<FeedbackQuota>

    /**
     * Counts one sent item against that scope's pool for today.
     */
    suspend fun recordSent(
        today: LocalDate,
        scope: FeedbackQuotaScope,
    )
}
