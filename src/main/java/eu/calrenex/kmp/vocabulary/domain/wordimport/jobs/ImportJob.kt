/*
 * A snapshot of a word-import job whose counters derive its processed, remaining, progress and
 * active values.
 */
package eu.calrenex.kmp.vocabulary.domain.wordimport.jobs

import kotlin.time.Instant

public data class ImportJob(
    val id: String,
    val sourceName: String,
    val status: ImportJobStatus,
    val createdAt: Instant,
    val updatedAt: Instant,
    val total: Int,
    val imported: Int,
    val failed: Int,
    val skipped: Int,
    val failureMessage: String = "",
) {
    /**
     * With total 10, imported 4, failed 1 and skipped 1, processed is 6, remaining is 4 and
     * progress is 0.6.
     */
    val processed: Int get() = imported + failed + skipped

    val remaining: Int get() = (total - processed).coerceAtLeast(0)

    /**
     * Returns 0 when total is zero or negative, so there is no division by zero.
     */
    val progress: Float get() = if (total <= 0) 0f else processed.toFloat() / total

    val isActive: Boolean get() = status == ImportJobStatus.RUNNING || status == ImportJobStatus.PAUSED
}
