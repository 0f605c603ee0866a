/*
 * Reads and updates the per-word rows of import jobs, with each status value passed in by the
 * caller rather than written into the SQL. Callers fetch pending words in position order, set each
 * word's status and note, and count outcomes per job, either live for all jobs or once for one
 * job.
 */
package eu.calrenex.kmp.database.room.imports

import androidx.room3.Dao
import androidx.room3.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface ImportJobWordDao {

    /**
     * Rows drop out of this result once their status changes, so repeated calls walk a job in
     * position order.
     */
    @Query(
        """
        SELECT * FROM import_job_words
        WHERE jobId = :jobId AND status = :pending
        ORDER BY position ASC
        LIMIT :limit
        """
    )
    suspend fun pendingWords(jobId: String, pending: String, limit: Int): List<ImportJobWordDto>

    /**
     * Leaving out note writes an empty string, which overwrites any earlier note.
     */
    @Query("UPDATE import_job_words SET status = :status, note = :note WHERE id = :id")
    suspend fun updateWordStatus(id: Long, status: String, note: String = "")

    /**
     * For example, rows imported, imported, failed and pending give total 4, imported 2, failed 1
     * and skipped 0.
     */
    @Query(
        """
        SELECT
            jobId,
            COUNT(*) AS total,
            SUM(CASE WHEN status = :imported THEN 1 ELSE 0 END) AS imported,
            SUM(CASE WHEN status = :failed THEN 1 ELSE 0 END) AS failed,
            SUM(CASE WHEN status = :skipped THEN 1 ELSE 0 END) AS skipped
        FROM import_job_words
        GROUP BY jobId
        """
    )
    fun observeProgress(
        imported: String,
        failed: String,
        skipped: String,
    ): Flow<List<ImportJobProgress>>

    @Query(
        """
        SELECT
            jobId,
            COUNT(*) AS total,
            SUM(CASE WHEN status = :imported THEN 1 ELSE 0 END) AS imported,
            SUM(CASE WHEN status = :failed THEN 1 ELSE 0 END) AS failed,
            SUM(CASE WHEN status = :skipped THEN 1 ELSE 0 END) AS skipped
        FROM import_job_words
        WHERE jobId = :jobId
        GROUP BY jobId
        """
    )
    /**
     * Returns null when the job has no rows, since GROUP BY then yields no group.
     */
    suspend fun progressOf(
        jobId: String,
        imported: String,
        failed: String,
        skipped: String,
    ): ImportJobProgress?

    @Query("SELECT COUNT(*) FROM import_job_words WHERE jobId = :jobId AND status = :pending")
    suspend fun pendingCount(jobId: String, pending: String): Int
}
