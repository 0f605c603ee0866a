package eu.calrenex.kmp.grammar.domain.attempt

import kotlinx.coroutines.flow.Flow
import kotlin.time.Instant

/**
 * Storage contract for completed attempts; the observe streams are live and re-emit as attempts
 * are saved or deleted, while the suspend calls act once.
 */
interface ExerciseAttemptRepository {
    /** Live stream of the attempts completed between [from] and [until]. */
    fun observeAttemptsBetween(from: Instant, until: Instant): Flow<List<ExerciseAttempt>>

    /** Live "latest attempt per topic" stream. */
    fun observeLatestAttemptPerTopic(): Flow<List<ExerciseAttempt>>

    /** Live stream of every attempt recorded for one topic. */
    fun observeAttemptsForTopic(topicId: String): Flow<List<ExerciseAttempt>>

    /** Streams completed-attempt timestamps. */
    fun observeAttemptTimes(): Flow<List<Instant>>

    /** Returns the attempt with [id], or `null` when none exists. */
    suspend fun attemptById(id: String): ExerciseAttempt?

    /** Persists a completed attempt. */
    suspend fun save(attempt: ExerciseAttempt)

    /** Removes a single attempt. */
    suspend fun delete(id: String)

    /** Removes every attempt between [from] and [until]. */
    suspend fun deleteBetween(from: Instant, until: Instant)
}
