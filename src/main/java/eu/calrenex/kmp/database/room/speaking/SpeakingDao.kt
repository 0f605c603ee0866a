/*
 * Reads and writes speaking sessions and their messages, which point to a session through
 * sessionId. Message lists follow orderIndex. Dialog lists join each session with its number of
 * messages. Deletes work either on one session id or on a startedAt range.
 */
package eu.calrenex.kmp.database.room.speaking

import androidx.room3.Dao
import androidx.room3.Insert
import androidx.room3.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface SpeakingDao {

    @Insert
    suspend fun insertSession(session: SpeakingSessionDto)

    @Insert
    suspend fun insertMessage(message: SpeakingMessageDto)

    /**
     * Returns null when no session has this id.
     */
    @Query("SELECT * FROM speaking_sessions WHERE id = :id")
    suspend fun getSession(id: String): SpeakingSessionDto?

    @Query("SELECT * FROM speaking_messages WHERE sessionId = :sessionId ORDER BY orderIndex ASC")
    fun observeMessages(sessionId: String): Flow<List<SpeakingMessageDto>>

    @Query("SELECT * FROM speaking_messages WHERE sessionId = :sessionId ORDER BY orderIndex ASC")
    suspend fun getMessages(sessionId: String): List<SpeakingMessageDto>

    @Query("SELECT COUNT(*) FROM speaking_messages WHERE sessionId = :sessionId")
    suspend fun countMessages(sessionId: String): Int

    /**
     * The range is half-open and newest first. With from=100 and until=200, startedAt 100 is
     * included and 200 is not. A session without messages gets messageCount 0.
     */
    @Query(
        """
        SELECT s.*, (SELECT COUNT(*) FROM speaking_messages m WHERE m.sessionId = s.id) AS messageCount
        FROM speaking_sessions s
        WHERE s.startedAt >= :from AND s.startedAt < :until
        ORDER BY s.startedAt DESC
        """,
    )
    fun observeDialogsBetween(from: Long, until: Long): Flow<List<SpeakingDialogDto>>

    @Query("SELECT startedAt FROM speaking_sessions ORDER BY startedAt DESC")
    fun observeDialogStarts(): Flow<List<Long>>

    /**
     * Only feedbackJson changes, and an unknown id updates nothing.
     */
    @Query("UPDATE speaking_sessions SET feedbackJson = :feedbackJson WHERE id = :id")
    suspend fun saveFeedback(id: String, feedbackJson: String)

    @Query("DELETE FROM speaking_messages WHERE sessionId = :id")
    suspend fun deleteMessages(id: String)

    @Query("DELETE FROM speaking_sessions WHERE id = :id")
    suspend fun deleteSession(id: String)

    /**
     * Call this before deleteSessionsBetween, because the subquery finds the messages through
     * sessions that must still exist.
     */
    @Query(
        """
        DELETE FROM speaking_messages WHERE sessionId IN
            (SELECT id FROM speaking_sessions WHERE startedAt >= :from AND startedAt < :until)
        """,
    )
    suspend fun deleteMessagesBetween(from: Long, until: Long)

    @Query("DELETE FROM speaking_sessions WHERE startedAt >= :from AND startedAt < :until")
    suspend fun deleteSessionsBetween(from: Long, until: Long)
}
