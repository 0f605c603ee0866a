package eu.calrenex.kmp.writing

import kotlin.time.Instant
import kotlinx.coroutines.flow.Flow

/**
 * Storage of submissions (writing history).
 */
interface WritingSubmissionRepository {
    /** Submissions created between [from] and [until]. */
    fun observeSubmissionsBetween(from: Instant, until: Instant): Flow<List<WritingSubmission>>

    /** The creation times of all submissions. */
    fun observeSubmissionTimes(): Flow<List<Instant>>

    /**
     * Returns null when no submission has the given id, so callers must handle a lookup that finds
     * nothing.
     */
    suspend fun submissionById(id: String): WritingSubmission?

    suspend fun save(submission: WritingSubmission)

    /**
     * Removes one submission by its id; its review goes with it, since the review is held inside
     * the submission.
     */
    suspend fun delete(id: String)

    /** Removes every submission created between [from] and [until]. */
    suspend fun deleteBetween(from: Instant, until: Instant)
}
