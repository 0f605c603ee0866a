/*
 * Room DAO for the grammar_attempts table. The Flow queries re-emit whenever the table changes,
 * and the suspend methods run one-off lookups and writes. Ordered results put the newest
 * completedAt first.
 */
package eu.calrenex.kmp.database.room.grammar

import androidx.room3.Dao
import androidx.room3.Insert
import androidx.room3.OnConflictStrategy
import androidx.room3.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface GrammarAttemptDao {
    @Query("SELECT * FROM grammar_attempts WHERE topicId = :topicId ORDER BY completedAt DESC")
    fun observeAttemptsForTopic(topicId: String): Flow<List<GrammarAttemptDto>>

    /**
     * The correlated subquery keeps each row whose completedAt equals its topic's maximum, so two
     * attempts sharing that timestamp both appear.
     */
    @Query("SELECT * FROM grammar_attempts AS a WHERE a.completedAt = (SELECT MAX(b.completedAt) FROM grammar_attempts AS b WHERE b.topicId = a.topicId) ORDER BY a.completedAt DESC")
    fun observeLatestAttemptPerTopic(): Flow<List<GrammarAttemptDto>>

    @Query("SELECT * FROM grammar_attempts WHERE id = :id")
    suspend fun attemptById(id: String): GrammarAttemptDto?

    @Query("SELECT completedAt FROM grammar_attempts ORDER BY completedAt DESC")
    fun observeAttemptTimes(): Flow<List<Long>>

    /**
     * The range is half-open, here and in deleteBetween: from is included and until is excluded,
     * so from equal to until matches nothing.
     */
    @Query("SELECT * FROM grammar_attempts WHERE completedAt >= :from AND completedAt < :until ORDER BY completedAt DESC")
    fun observeAttemptsBetween(from: Long, until: Long): Flow<List<GrammarAttemptDto>>

    /**
     * An insert that conflicts with an existing row replaces that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(attempt: GrammarAttemptDto)

    @Query("DELETE FROM grammar_attempts WHERE id = :id")
    suspend fun delete(id: String)

    @Query("DELETE FROM grammar_attempts WHERE completedAt >= :from AND completedAt < :until")
    suspend fun deleteBetween(from: Long, until: Long)
}
