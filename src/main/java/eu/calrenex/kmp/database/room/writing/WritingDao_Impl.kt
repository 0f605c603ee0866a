/*
 * Saves writing submissions and reads them back by id, by creation-time range, or as a list of
 * creation times. The insert adapter is built once in init and binds all six columns into a
 * replacing insert. Writes run on a writable connection inside a transaction, and one-shot reads
 * run on a read-only connection without one. Both flows re-run their select whenever Room reports
 * a change to writing_submissions. Each query binds its arguments from index 1 and closes its
 * statement in finally, even when reading throws.
 */
package eu.calrenex.kmp.database.room.writing

import androidx.room3.EntityInsertAdapter
import androidx.room3.RoomDatabase
import androidx.room3.coroutines.createFlow
import androidx.room3.util.getColumnIndexOrThrow
import androidx.room3.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "RemoveRedundantQualifierName")
internal class WritingDao_Impl(
  __db: RoomDatabase,
) : WritingDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfWritingSubmissionDto: EntityInsertAdapter<WritingSubmissionDto>
  init {
    this.__db = __db
    this.__insertAdapterOfWritingSubmissionDto = object : EntityInsertAdapter<WritingSubmissionDto>() {
      // OR REPLACE gives upsert its meaning: a row that conflicts on a unique or primary key is
      // replaced by the new submission instead of failing.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `writing_submissions` (`id`,`topicId`,`topicTitle`,`text`,`createdAt`,`reviewJson`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: WritingSubmissionDto) {
        // Bind indexes follow the column list in createQuery, so changing one needs the other
        // changed to match.
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.topicId)
        statement.bindText(3, entity.topicTitle)
        statement.bindText(4, entity.text)
        statement.bindLong(5, entity.createdAt)
        statement.bindText(6, entity.reviewJson)
      }
    }
  }

  override suspend fun upsert(submission: WritingSubmissionDto): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfWritingSubmissionDto.insert(_connection, submission)
  }

  override fun observeSubmissionsBetween(from: Long, until: Long): Flow<List<WritingSubmissionDto>> {
    // The range is half-open on createdAt, newest first: from = 100 and until = 200 keeps rows
    // created at 100 through 199 and drops a row created at 200.
    val _sql: String = "SELECT * FROM writing_submissions WHERE createdAt >= ? AND createdAt < ? ORDER BY createdAt DESC"
    return createFlow(__db, false, arrayOf("writing_submissions")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, from)
        _argIndex = 2
        _stmt.bindLong(_argIndex, until)
        // Columns are found by name once, before stepping, and a missing column throws at once.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTopicId: Int = getColumnIndexOrThrow(_stmt, "topicId")
        val _columnIndexOfTopicTitle: Int = getColumnIndexOrThrow(_stmt, "topicTitle")
        val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfReviewJson: Int = getColumnIndexOrThrow(_stmt, "reviewJson")
        val _result: MutableList<WritingSubmissionDto> = mutableListOf()
        // step returns false when the rows run out, so an empty range yields an empty list.
        while (_stmt.step()) {
          val _item: WritingSubmissionDto
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpTopicId: String
          _tmpTopicId = _stmt.getText(_columnIndexOfTopicId)
          val _tmpTopicTitle: String
          _tmpTopicTitle = _stmt.getText(_columnIndexOfTopicTitle)
          val _tmpText: String
          _tmpText = _stmt.getText(_columnIndexOfText)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpReviewJson: String
          _tmpReviewJson = _stmt.getText(_columnIndexOfReviewJson)
          // Arguments are positional, in the order id, topicId, topicTitle, text, createdAt,
          // reviewJson. Reordering the entity's constructor means changing this call too.
          _item = WritingSubmissionDto(_tmpId,_tmpTopicId,_tmpTopicTitle,_tmpText,_tmpCreatedAt,_tmpReviewJson)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  override fun observeSubmissionTimes(): Flow<List<Long>> {
    // Returns only the timestamps of all submissions, newest first. Column 0 is createdAt because
    // it is the only column selected.
    val _sql: String = "SELECT createdAt FROM writing_submissions ORDER BY createdAt DESC"
    return createFlow(__db, false, arrayOf("writing_submissions")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<Long> = mutableListOf()
        while (_stmt.step()) {
          val _item: Long
          _item = _stmt.getLong(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  override suspend fun submissionById(id: String): WritingSubmissionDto? {
    val _sql: String = "SELECT * FROM writing_submissions WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTopicId: Int = getColumnIndexOrThrow(_stmt, "topicId")
        val _columnIndexOfTopicTitle: Int = getColumnIndexOrThrow(_stmt, "topicTitle")
        val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfReviewJson: Int = getColumnIndexOrThrow(_stmt, "reviewJson")
        val _result: WritingSubmissionDto?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpTopicId: String
          _tmpTopicId = _stmt.getText(_columnIndexOfTopicId)
          val _tmpTopicTitle: String
          _tmpTopicTitle = _stmt.getText(_columnIndexOfTopicTitle)
          val _tmpText: String
          _tmpText = _stmt.getText(_columnIndexOfText)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpReviewJson: String
          _tmpReviewJson = _stmt.getText(_columnIndexOfReviewJson)
          _result = WritingSubmissionDto(_tmpId,_tmpTopicId,_tmpTopicTitle,_tmpText,_tmpCreatedAt,_tmpReviewJson)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  override suspend fun delete(id: String) {
    // An unknown id deletes nothing and does not throw.
    val _sql: String = "DELETE FROM writing_submissions WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        // A single step runs the delete, and its result is not used.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  override suspend fun deleteBetween(from: Long, until: Long) {
    // Uses the same half-open range as observeSubmissionsBetween, so after a delete that flow
    // emits an empty list for the same from and until.
    val _sql: String = "DELETE FROM writing_submissions WHERE createdAt >= ? AND createdAt < ?"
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

  companion object {
    public fun getRequiredColumnConverters(): List<KClass<*>> = emptyList()

    public fun getRequiredDaoReturnTypeConverters(): List<KClass<*>> = emptyList()
  }
}
