package eu.calrenex.kmp.database.room.imports

import androidx.room3.Dao
import androidx.room3.Insert
import androidx.room3.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface ImportJobDao {

    /** Newest job first; emits again whenever import_jobs changes. */
    @Query("SELECT * FROM import_jobs ORDER BY createdAt DESC")
    fun observeJobs(): Flow<List<ImportJobDto>>

    /** Writes the job and all its words in one transaction. */
    @Insert
    suspend fun createJob(job: ImportJobDto, words: List<ImportJobWordDto>)

    /**
     * Null when no job has this id.
     */
    @Query("SELECT * FROM import_jobs WHERE id = :id")
    suspend fun jobById(id: String): ImportJobDto?

    @Query("SELECT * FROM import_jobs WHERE status IN (:statuses) ORDER BY createdAt ASC")
    suspend fun jobsWithStatus(statuses: List<String>): List<ImportJobDto>

    /**
     * Sets all three columns on every call, so an empty failureMessage clears an earlier one; an
     * unknown id changes nothing.
     */
    @Query("UPDATE import_jobs SET status = :status, updatedAt = :updatedAt, failureMessage = :failureMessage WHERE id = :id")
    suspend fun updateStatus(id: String, status: String, updatedAt: Long, failureMessage: String)

    /** The job's words go with it through the cascade. */
    @Query("DELETE FROM import_jobs WHERE id = :id")
    suspend fun deleteJob(id: String)
}
