/*
 * Storage contract for import jobs and their per-word entries: create a job from a word list,
 * fetch pending words in batches, record each outcome, then query or delete the job.
 */
package eu.calrenex.kmp.vocabulary.domain.wordimport.jobs

import kotlinx.coroutines.flow.Flow

public interface ImportJobRepository {
    public fun observeJobs(): Flow<List<ImportJob>>

    /**
     * Returns the new job's id, the string that the other methods take as id or jobId.
     */
    public suspend fun createJob(sourceName: String, words: List<String>): String

    public suspend fun setStatus(id: String, status: ImportJobStatus, failureMessage: String = "")

    public suspend fun nextPending(jobId: String, limit: Int): List<PendingImportWord>

    public suspend fun recordWord(wordId: Long, status: ImportWordStatus, note: String = "")

    public suspend fun jobsToResume(): List<ImportJob>

    public suspend fun pendingCount(jobId: String): Int

    public suspend fun deleteJob(id: String)

    public suspend fun job(id: String): ImportJob?
}
