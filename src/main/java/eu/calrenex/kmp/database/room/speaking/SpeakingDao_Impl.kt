/*
 * Persists speaking sessions and their ordered messages, and serves them as one-shot reads or Room
 * flows. Two insert adapters are built once in init and bind entity fields into aborting inserts.
 * Writes run on a writable connection inside a transaction. One-shot reads use a read-only
 * connection with no transaction. Several methods only prepare the SQL and pass it, with the
 * connection and arguments, to same-named overloads that take a connection. Each flow re-runs its
 * query when Room reports a change to the tables it lists.
 */
package eu.calrenex.kmp.database.room.speaking

import androidx.room3.EntityInsertAdapter
import androidx.room3.RoomDatabase
import androidx.room3.coroutines.createFlow
import androidx.room3.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "RemoveRedundantQualifierName")
public class SpeakingDao_Impl(
  __db: RoomDatabase,
) : SpeakingDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfSpeakingSessionDto: EntityInsertAdapter<SpeakingSessionDto>

  private val __insertAdapterOfSpeakingMessageDto: EntityInsertAdapter<SpeakingMessageDto>
  init {
    this.__db = __db
    this.__insertAdapterOfSpeakingSessionDto = object : EntityInsertAdapter<SpeakingSessionDto>() {
      // With OR ABORT, a row that breaks a unique or primary key constraint makes the insert fail
      // with an error instead of replacing the stored session.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `speaking_sessions` (`id`,`topicId`,`startedAt`,`topicTitle`,`level`,`feedbackJson`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: SpeakingSessionDto) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.topicId)
        statement.bindLong(3, entity.startedAt)
        statement.bindText(4, entity.topicTitle)
        statement.bindText(5, entity.level)
        statement.bindText(6, entity.feedbackJson)
      }
    }
    this.__insertAdapterOfSpeakingMessageDto = object : EntityInsertAdapter<SpeakingMessageDto>() {
      // nullif(?, 0) turns the default id 0 into NULL, so SQLite assigns the next key.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `speaking_messages` (`id`,`sessionId`,`role`,`text`,`orderIndex`) VALUES (nullif(?, 0),?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: SpeakingMessageDto) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.sessionId)
        statement.bindText(3, entity.role)
        statement.bindText(4, entity.text)
        // orderIndex is an Int in the entity but is bound as a 64-bit integer. The message queries
        // sort on this column to return messages in turn order.
        statement.bindLong(5, entity.orderIndex.toLong())
      }
    }
  }

  public override suspend fun insertSession(session: SpeakingSessionDto): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSpeakingSessionDto.insert(_connection, session)
  }

  public override suspend fun insertMessage(message: SpeakingMessageDto): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSpeakingMessageDto.insert(_connection, message)
  }

  /**
   * The id lookup and the row mapping happen in the getSession overload that takes the connection.
   * The method returns null when nothing matches.
   */
  public override suspend fun getSession(id: String): SpeakingSessionDto? {
    val _sql: String = "SELECT * FROM speaking_sessions WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      getSession(_connection, _sql, id)
    }
  }

  /**
   * Ascending orderIndex gives conversation order whatever the insert order was. Only
   * speaking_messages is watched, so a change to any session's messages re-runs this query.
   */
  public override fun observeMessages(sessionId: String): Flow<List<SpeakingMessageDto>> {
    val _sql: String = "SELECT * FROM speaking_messages WHERE sessionId = ? ORDER BY orderIndex ASC"
    return createFlow(__db, false, arrayOf("speaking_messages")) { _connection ->
      observeMessages(_connection, _sql, sessionId)
    }
  }

  /**
   * Runs the same query as observeMessages, but reads it once.
   */
  public override suspend fun getMessages(sessionId: String): List<SpeakingMessageDto> {
    val _sql: String = "SELECT * FROM speaking_messages WHERE sessionId = ? ORDER BY orderIndex ASC"
    return performSuspending(__db, true, false) { _connection ->
      getMessages(_connection, _sql, sessionId)
    }
  }

  public override suspend fun countMessages(sessionId: String): Int {
    val _sql: String = "SELECT COUNT(*) FROM speaking_messages WHERE sessionId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, sessionId)
        val _result: Int
        // COUNT(*) always yields one row, so a session with no messages gets 0 from the query
        // itself.
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun observeDialogsBetween(from: Long, until: Long): Flow<List<SpeakingDialogDto>> {
    // The range is half-open: with from = 100 and until = 200, a session started at 100 is
    // included and one started at 200 is not. messageCount is a subquery run for each session, and
    // rows come newest first.
    val _sql: String = "\n        SELECT s.*, (SELECT COUNT(*) FROM speaking_messages m WHERE m.sessionId = s.id) AS messageCount\n        FROM speaking_sessions s\n        WHERE s.startedAt >= ? AND s.startedAt < ?\n        ORDER BY s.startedAt DESC\n        "
    // Both tables are watched, so a new message re-emits the counts too.
    return createFlow(__db, false, arrayOf("speaking_messages", "speaking_sessions")) { _connection ->
      observeDialogsBetween(_connection, _sql, from, until)
    }
  }

  public override fun observeDialogStarts(): Flow<List<Long>> {
    // Returns only the start times of all sessions, newest first.
    val _sql: String = "SELECT startedAt FROM speaking_sessions ORDER BY startedAt DESC"
    return createFlow(__db, false, arrayOf("speaking_sessions")) { _connection ->
      observeDialogStarts(_connection, _sql)
    }
  }

  public override suspend fun saveFeedback(id: String, feedbackJson: String) {
    val _sql: String = "UPDATE speaking_sessions SET feedbackJson = ? WHERE id = ?"
    // Writes feedback into the session with that id; an unknown id changes no row. The statement
    // runs through a SaveFeedbackBlock built from the SQL, feedbackJson and id.
    return performSuspending(__db, false, true, SaveFeedbackBlock(_sql, feedbackJson, id))
  }

  public override suspend fun deleteMessages(id: String) {
    // The parameter is a session id. This removes every message of that session and leaves the
    // session row in place.
    val _sql: String = "DELETE FROM speaking_messages WHERE sessionId = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteSession(id: String) {
    // Removes only the session row; its messages go through the cascade declared on
    // speaking_messages.
    val _sql: String = "DELETE FROM speaking_sessions WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      deleteSession(_connection, _sql, id)
    }
  }

  public override suspend fun deleteMessagesBetween(from: Long, until: Long) {
    // The subquery picks sessions by startedAt, so this must run before deleteSessionsBetween.
    // Once those sessions are gone, the subquery matches nothing.
    val _sql: String = "\n        DELETE FROM speaking_messages WHERE sessionId IN\n            (SELECT id FROM speaking_sessions WHERE startedAt >= ? AND startedAt < ?)\n        "
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, from)
        _argIndex = 2
        _stmt.bindLong(_argIndex, until)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteSessionsBetween(from: Long, until: Long) {
    // Uses the same half-open range as observeDialogsBetween.
    val _sql: String = "DELETE FROM speaking_sessions WHERE startedAt >= ? AND startedAt < ?"
    return performSuspending(__db, false, true) { _connection ->
      deleteSessionsBetween(_connection, _sql, from, until)
    }
  }

  public companion object {
    public fun getRequiredColumnConverters(): List<KClass<*>> = emptyList()

    public fun getRequiredDaoReturnTypeConverters(): List<KClass<*>> = emptyList()
  }
}
