/*
 * Adapts the Room DAO to the domain repository interface: instants become epoch milliseconds on
 * the way in, and rows become domain objects on the way out. Koin provides it as a single
 * instance, and the observe methods re-map each list the DAO flows emit.
 */
package eu.calrenex.kmp.writing.data

import eu.calrenex.kmp.database.room.writing.WritingDao
import eu.calrenex.kmp.database.room.writing.WritingSubmissionDto
import eu.calrenex.kmp.writing.WritingSubmission
import eu.calrenex.kmp.writing.WritingSubmissionRepository
import kotlin.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.encodeToString
import org.koin.core.annotation.Single

/**
 * Bound under the interface, so callers inject WritingSubmissionRepository rather than this class.
 */
@Single(binds = [WritingSubmissionRepository::class])
internal class WritingSubmissionRepositoryImpl(private val dao: WritingDao) : WritingSubmissionRepository {

    /**
     * Each DAO emission is mapped row by row, keeping the DAO's order.
     */
    override fun observeSubmissionsBetween(from: Instant, until: Instant): Flow<List<WritingSubmission>> =
        dao.observeSubmissionsBetween(from.toEpochMilliseconds(), until.toEpochMilliseconds())
            .map { rows -> rows.map { it.toDomain() } }

    override fun observeSubmissionTimes(): Flow<List<Instant>> =
        dao.observeSubmissionTimes().map { times -> times.map { Instant.fromEpochMilliseconds(it) } }

    override suspend fun submissionById(id: String): WritingSubmission? =
        dao.submissionById(id)?.toDomain()

    /**
     * The review is stored as JSON text produced by REVIEW_JSON.
     */
    override suspend fun save(submission: WritingSubmission) {
        // A missing review is stored as an empty string
        dao.upsert(
            WritingSubmissionDto(
                submission.id,
                submission.topicId,
                submission.topicTitle,
                submission.text,
                submission.createdAt.toEpochMilliseconds(),
                submission.review?.let { REVIEW_JSON.encodeToString(it) } ?: "",
            )
        )
    }

    override suspend fun delete(id: String) = dao.delete(id)

    /**
     * Uses the same millisecond conversion as observeSubmissionsBetween, so both act on matching
     * bounds.
     */
    override suspend fun deleteBetween(from: Instant, until: Instant) =
        dao.deleteBetween(from.toEpochMilliseconds(), until.toEpochMilliseconds())
}
