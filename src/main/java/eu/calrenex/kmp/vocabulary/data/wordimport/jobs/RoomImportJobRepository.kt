package eu.calrenex.kmp.vocabulary.data.wordimport.jobs

import eu.calrenex.kmp.database.room.imports.ImportJobDao
import eu.calrenex.kmp.database.room.imports.ImportJobDto
import eu.calrenex.kmp.database.room.imports.ImportJobProgress
import eu.calrenex.kmp.database.room.imports.ImportJobWordDao
import eu.calrenex.kmp.database.room.imports.ImportJobWordDto
import eu.calrenex.kmp.vocabulary.domain.wordimport.jobs.ImportJob
import eu.calrenex.kmp.vocabulary.domain.wordimport.jobs.ImportJobRepository
import eu.calrenex.kmp.vocabulary.domain.wordimport.jobs.ImportJobStatus
import eu.calrenex.kmp.vocabulary.domain.wordimport.jobs.ImportWordStatus
import eu.calrenex.kmp.vocabulary.domain.wordimport.jobs.PendingImportWord
import kotlin.time.Clock
import kotlin.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import org.koin.core.annotation.Single

/**
 * Room implementation of [ImportJobRepository]. Job progress counters are computed from the
 * statuses of the job's word rows.
 */
@Single(binds = [ImportJobRepository::class])
class RoomImportJobRepository(
    private val dao: ImportJobDao,
    private val wordDao: ImportJobWordDao,
    private val clock: Clock,
) : ImportJobRepository {

    /**
     * Emits again whenever either the job list or the progress query changes, so the counters
     * follow each recorded word.
     */
    override fun observeJobs(): Flow<List<ImportJob>> =
        combine(
            dao.observeJobs(),
            wordDao.observeProgress(
                "IMPORTED",
                "FAILED",
                "SKIPPED",
            ),
        ) { jobs, progress ->
            val byJob = progress.associateBy { it.jobId }
            jobs.map { it.toDomain(byJob[it.id]) }
        }

    override suspend fun createJob(sourceName: String, words: List<String>): String {
        val now = clock.now()
        // The id is built here rather than by the database, so the same value can be written into
        // the job row and into every word row.
        val jobId = newJobId(sourceName, now)

        // The job and its word rows go to the DAO in one call; positions are the list indexes,
        // starting at 0.
        dao.createJob(
            ImportJobDto(
                id = jobId,
                sourceName = sourceName,
                status = "RUNNING",
                createdAt = now.toEpochMilliseconds(),
                updatedAt = now.toEpochMilliseconds(),
            ),
            words.mapIndexed { position, word ->
                ImportJobWordDto(
                    jobId = jobId,
                    position = position,
                    word = word,
                    status = "PENDING",
                )
            },
        )
        return jobId
    }

    override suspend fun job(id: String): ImportJob? =
        dao.jobById(id)?.let { it.toDomain(progressOf(it.id)) }

    /**
     * Only RUNNING jobs are returned, and each job's progress is read by a separate query.
     */
    override suspend fun jobsToResume(): List<ImportJob> =
        dao.jobsWithStatus(listOf("RUNNING")).map { it.toDomain(progressOf(it.id)) }

    override suspend fun setStatus(id: String, status: ImportJobStatus, failureMessage: String) =
        dao.updateStatus(id, status.name, clock.now().toEpochMilliseconds(), failureMessage)

    override suspend fun nextPending(jobId: String, limit: Int): List<PendingImportWord> =
        wordDao.pendingWords(jobId, "PENDING", limit)
            .map { PendingImportWord(it.id, it.word) }

    override suspend fun recordWord(wordId: Long, status: ImportWordStatus, note: String) =
        wordDao.updateWordStatus(wordId, status.name, note)

    override suspend fun pendingCount(jobId: String): Int =
        wordDao.pendingCount(jobId, "PENDING")

    override suspend fun deleteJob(id: String) =
        dao.deleteJob(id)

    private suspend fun progressOf(jobId: String): ImportJobProgress? =
        wordDao.progressOf(
            jobId,
            "IMPORTED",
            "FAILED",
            "SKIPPED",
        )
}

/**
 * Radix for the hash part of newJobId: at 1000 ms with a hash of -1, toUInt gives 4294967295,
 * which is ffffffff in hex, so the id is 1000-ffffffff.
 */
private const val HEX_RADIX = 16

/** Timestamp plus the source name's hash code as unsigned hex. */
private fun newJobId(sourceName: String, at: Instant): String =
    "${at.toEpochMilliseconds()}-${sourceName.hashCode().toUInt().toString(HEX_RADIX)}"

/**
 * A status string that matches no ImportJobStatus entry becomes FAILED, and missing progress
 * leaves every counter at 0.
 */
private fun ImportJobDto.toDomain(progress: ImportJobProgress?): ImportJob = ImportJob(
    id = id,
    sourceName = sourceName,
    status = ImportJobStatus.entries.firstOrNull { it.name == status } ?: ImportJobStatus.FAILED,
    createdAt = Instant.fromEpochMilliseconds(createdAt),
    updatedAt = Instant.fromEpochMilliseconds(updatedAt),
    total = progress?.total ?: 0,
    imported = progress?.imported ?: 0,
    failed = progress?.failed ?: 0,
    skipped = progress?.skipped ?: 0,
    failureMessage = failureMessage,
)
