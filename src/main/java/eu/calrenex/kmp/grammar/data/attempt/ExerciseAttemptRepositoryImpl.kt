package eu.calrenex.kmp.grammar.data.attempt

import eu.calrenex.kmp.database.room.grammar.GrammarAttemptDao
import eu.calrenex.kmp.grammar.domain.attempt.ExerciseAttempt
import eu.calrenex.kmp.grammar.domain.attempt.ExerciseAttemptRepository
import kotlin.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Single

/** The attempts in the `grammar_attempts` table, times stored as epoch milliseconds. */
@Single(binds = [ExerciseAttemptRepository::class])
class ExerciseAttemptRepositoryImpl(
    private val dao: GrammarAttemptDao,
) : ExerciseAttemptRepository {
    /**
     * Both bounds reach the DAO as milliseconds; whether until is inclusive is decided by the DAO
     * query.
     */
    override fun observeAttemptsBetween(from: Instant, until: Instant): Flow<List<ExerciseAttempt>> =
        dao.observeAttemptsBetween(from.toEpochMilliseconds(), until.toEpochMilliseconds())
            .map { rows -> rows.map { it.toDomain() } }

    override fun observeLatestAttemptPerTopic(): Flow<List<ExerciseAttempt>> =
        dao.observeLatestAttemptPerTopic().map { rows -> rows.map { it.toDomain() } }

    override fun observeAttemptsForTopic(topicId: String): Flow<List<ExerciseAttempt>> =
        dao.observeAttemptsForTopic(topicId).map { rows -> rows.map { it.toDomain() } }

    override fun observeAttemptTimes(): Flow<List<Instant>> =
        dao.observeAttemptTimes().map { times -> times.map(Instant::fromEpochMilliseconds) }

    /**
     * An id with no row yields null rather than an error.
     */
    override suspend fun attemptById(id: String): ExerciseAttempt? = dao.attemptById(id)?.toDomain()

    override suspend fun save(attempt: ExerciseAttempt) = dao.upsert(attempt.toDto())

    override suspend fun delete(id: String) = dao.delete(id)

    /**
     * Uses the same millisecond conversion as observeAttemptsBetween, so equal bounds select the
     * same range for reading and deleting.
     */
    override suspend fun deleteBetween(from: Instant, until: Instant) =
        dao.deleteBetween(from.toEpochMilliseconds(), until.toEpochMilliseconds())
}
