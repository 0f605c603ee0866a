/*
 * Stores grammar practice attempts in the SQLite table grammar_attempts and reads them back as
 * GrammarAttemptDto values, using Room's connection and statement API. Writes go through one
 * insert adapter, built once in init, whose statement replaces a conflicting row, so upsert serves
 * as both insert and update. Reads prepare a statement, bind arguments by position, look result
 * columns up by name, map each row into a DTO and close the statement in a finally block. The
 * observe methods wrap that work in createFlow on grammar_attempts, so the query runs again after
 * that table changes. The suspend methods run once per call through performSuspending. The only
 * shared state is the database handle and the adapter.
 */
package eu.calrenex.kmp.database.room.grammar

import androidx.room3.EntityInsertAdapter
import androidx.room3.RoomDatabase
import androidx.room3.coroutines.createFlow
import androidx.room3.util.getColumnIndexOrThrow
import androidx.room3.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress(
  "ArrayInDataClass",
  "EmptyClassBlock",
  "EmptyDefaultConstructor",
  "EmptyFunctionBlock",
  "EmptyObjectBlock",
  "EnumEntryName",
  "EnumNaming",
  "LocalVariableName",
  "LongMethod",
  "MayBeConstant",
  "ObjectPropertyName",
  "PropertyName",
  "RedundantVisibilityModifier",
  "RemoveEmptyClassBody",
  "RemoveEmptyPrimaryConstructor",
  "RemoveRedundantQualifierName",
  "RedundantUnitReturnType",
  "SimplifyNestedEachInScopeFunction",
  "SpellCheckingInspection",
  "StringTemplateIndent",
  "UNCHECKED_CAST",
  "UnusedImport",
  "UnusedPrivateMember",
)
public class GrammarAttemptDao_Impl(
  __db: RoomDatabase,
) : GrammarAttemptDao {
  /**
   * Database handle passed to every performSuspending and createFlow call in this class, so all
   * reads and writes go through the same RoomDatabase.
   */
  private val __db: RoomDatabase

  private val __insertAdapterOfGrammarAttemptDto: EntityInsertAdapter<GrammarAttemptDto>
  init {
    this.__db = __db
    // The positions bound in bind must follow the column order in createQuery (1 is id through 8
    // is answersJson); swapping two binds would store values in the wrong columns without any
    // error.
    this.__insertAdapterOfGrammarAttemptDto = object : EntityInsertAdapter<GrammarAttemptDto>() {
      // With OR REPLACE, a row that breaks a unique or primary key constraint is deleted and the
      // new row is inserted in its place, so upsert does not fail on a duplicate key.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `grammar_attempts` (`id`,`topicId`,`topicTitle`,`level`,`completedAt`,`correct`,`total`,`answersJson`) VALUES (?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: GrammarAttemptDto) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.topicId)
        statement.bindText(3, entity.topicTitle)
        statement.bindText(4, entity.level)
        statement.bindLong(5, entity.completedAt)
        // The DTO holds correct and total as Int, while SQLite integer binding takes a Long, so
        // they are widened here and narrowed with toInt when read back.
        statement.bindLong(6, entity.correct.toLong())
        statement.bindLong(7, entity.total.toLong())
        statement.bindText(8, entity.answersJson)
      }
    }
  }

  /**
   * The flags are isReadOnly = false and inTransaction = true, so the insert runs on a writable
   * connection inside a transaction.
   */
  public override suspend fun upsert(attempt: GrammarAttemptDto): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfGrammarAttemptDto.insert(_connection, attempt)
  }

  public override fun observeAttemptsBetween(from: Long, until: Long): Flow<List<GrammarAttemptDto>> {
    // The range is half-open: from is included and until is not. For example, from = 1000 and
    // until = 2000 returns rows at 1000 and 1999 but not at 2000. Rows come newest first.
    val _sql: String = "SELECT * FROM grammar_attempts WHERE completedAt >= ? AND completedAt < ? ORDER BY completedAt DESC"
    // The table list tells Room which invalidations re-run this block. Each emission is a new list
    // built from a fresh query, with no reuse of an earlier result.
    return createFlow(__db, false, arrayOf("grammar_attempts")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, from)
        _argIndex = 2
        _stmt.bindLong(_argIndex, until)
        // Indexes are looked up by name once, before the row loop, because SELECT * does not fix a
        // column position. getColumnIndexOrThrow fails at once if a column is missing.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTopicId: Int = getColumnIndexOrThrow(_stmt, "topicId")
        val _columnIndexOfTopicTitle: Int = getColumnIndexOrThrow(_stmt, "topicTitle")
        val _columnIndexOfLevel: Int = getColumnIndexOrThrow(_stmt, "level")
        val _columnIndexOfCompletedAt: Int = getColumnIndexOrThrow(_stmt, "completedAt")
        val _columnIndexOfCorrect: Int = getColumnIndexOrThrow(_stmt, "correct")
        val _columnIndexOfTotal: Int = getColumnIndexOrThrow(_stmt, "total")
        val _columnIndexOfAnswersJson: Int = getColumnIndexOrThrow(_stmt, "answersJson")
        val _result: MutableList<GrammarAttemptDto> = mutableListOf()
        // step returns true once per row. A range with no rows yields an empty list, not null.
        while (_stmt.step()) {
          val _item: GrammarAttemptDto
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpTopicId: String
          _tmpTopicId = _stmt.getText(_columnIndexOfTopicId)
          val _tmpTopicTitle: String
          _tmpTopicTitle = _stmt.getText(_columnIndexOfTopicTitle)
          val _tmpLevel: String
          _tmpLevel = _stmt.getText(_columnIndexOfLevel)
          val _tmpCompletedAt: Long
          _tmpCompletedAt = _stmt.getLong(_columnIndexOfCompletedAt)
          val _tmpCorrect: Int
          _tmpCorrect = _stmt.getLong(_columnIndexOfCorrect).toInt()
          val _tmpTotal: Int
          _tmpTotal = _stmt.getLong(_columnIndexOfTotal).toInt()
          val _tmpAnswersJson: String
          _tmpAnswersJson = _stmt.getText(_columnIndexOfAnswersJson)
          _item = GrammarAttemptDto(_tmpId,_tmpTopicId,_tmpTopicTitle,_tmpLevel,_tmpCompletedAt,_tmpCorrect,_tmpTotal,_tmpAnswersJson)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the statement even when binding or mapping a row throws.
        _stmt.close()
      }
    }
  }

  public override fun observeAttemptTimes(): Flow<List<Long>> {
    // This query selects only completedAt, so column 0 is read directly with no lookup by name.
    val _sql: String = "SELECT completedAt FROM grammar_attempts ORDER BY completedAt DESC"
    return createFlow(__db, false, arrayOf("grammar_attempts")) { _connection ->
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

  public override fun observeLatestAttemptPerTopic(): Flow<List<GrammarAttemptDto>> {
    // The correlated subquery keeps a row only when its completedAt equals the latest time for
    // that topicId. Example: topic T with attempts at 100 and 200 yields only the 200 row. If two
    // attempts of the same topic share that latest time, both rows are returned.
    val _sql: String = "SELECT * FROM grammar_attempts AS a WHERE a.completedAt = (SELECT MAX(b.completedAt) FROM grammar_attempts AS b WHERE b.topicId = a.topicId) ORDER BY a.completedAt DESC"
    return createFlow(__db, false, arrayOf("grammar_attempts")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTopicId: Int = getColumnIndexOrThrow(_stmt, "topicId")
        val _columnIndexOfTopicTitle: Int = getColumnIndexOrThrow(_stmt, "topicTitle")
        val _columnIndexOfLevel: Int = getColumnIndexOrThrow(_stmt, "level")
        val _columnIndexOfCompletedAt: Int = getColumnIndexOrThrow(_stmt, "completedAt")
        val _columnIndexOfCorrect: Int = getColumnIndexOrThrow(_stmt, "correct")
        val _columnIndexOfTotal: Int = getColumnIndexOrThrow(_stmt, "total")
        val _columnIndexOfAnswersJson: Int = getColumnIndexOrThrow(_stmt, "answersJson")
        val _result: MutableList<GrammarAttemptDto> = mutableListOf()
        while (_stmt.step()) {
          val _item: GrammarAttemptDto
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpTopicId: String
          _tmpTopicId = _stmt.getText(_columnIndexOfTopicId)
          val _tmpTopicTitle: String
          _tmpTopicTitle = _stmt.getText(_columnIndexOfTopicTitle)
          val _tmpLevel: String
          _tmpLevel = _stmt.getText(_columnIndexOfLevel)
          val _tmpCompletedAt: Long
          _tmpCompletedAt = _stmt.getLong(_columnIndexOfCompletedAt)
          val _tmpCorrect: Int
          _tmpCorrect = _stmt.getLong(_columnIndexOfCorrect).toInt()
          val _tmpTotal: Int
          _tmpTotal = _stmt.getLong(_columnIndexOfTotal).toInt()
          val _tmpAnswersJson: String
          _tmpAnswersJson = _stmt.getText(_columnIndexOfAnswersJson)
          _item =
              GrammarAttemptDto(_tmpId,_tmpTopicId,_tmpTopicTitle,_tmpLevel,_tmpCompletedAt,_tmpCorrect,_tmpTotal,_tmpAnswersJson)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun observeAttemptsForTopic(topicId: String): Flow<List<GrammarAttemptDto>> {
    // Returns every attempt for one topic, newest first. An unknown topicId gives an empty list.
    val _sql: String = "SELECT * FROM grammar_attempts WHERE topicId = ? ORDER BY completedAt DESC"
    return createFlow(__db, false, arrayOf("grammar_attempts")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, topicId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTopicId: Int = getColumnIndexOrThrow(_stmt, "topicId")
        val _columnIndexOfTopicTitle: Int = getColumnIndexOrThrow(_stmt, "topicTitle")
        val _columnIndexOfLevel: Int = getColumnIndexOrThrow(_stmt, "level")
        val _columnIndexOfCompletedAt: Int = getColumnIndexOrThrow(_stmt, "completedAt")
        val _columnIndexOfCorrect: Int = getColumnIndexOrThrow(_stmt, "correct")
        val _columnIndexOfTotal: Int = getColumnIndexOrThrow(_stmt, "total")
        val _columnIndexOfAnswersJson: Int = getColumnIndexOrThrow(_stmt, "answersJson")
        val _result: MutableList<GrammarAttemptDto> = mutableListOf()
        while (_stmt.step()) {
          val _item: GrammarAttemptDto
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpTopicId: String
          _tmpTopicId = _stmt.getText(_columnIndexOfTopicId)
          val _tmpTopicTitle: String
          _tmpTopicTitle = _stmt.getText(_columnIndexOfTopicTitle)
          val _tmpLevel: String
          _tmpLevel = _stmt.getText(_columnIndexOfLevel)
          val _tmpCompletedAt: Long
          _tmpCompletedAt = _stmt.getLong(_columnIndexOfCompletedAt)
          val _tmpCorrect: Int
          _tmpCorrect = _stmt.getLong(_columnIndexOfCorrect).toInt()
          val _tmpTotal: Int
          _tmpTotal = _stmt.getLong(_columnIndexOfTotal).toInt()
          val _tmpAnswersJson: String
          _tmpAnswersJson = _stmt.getText(_columnIndexOfAnswersJson)
          _item =
              GrammarAttemptDto(_tmpId,_tmpTopicId,_tmpTopicTitle,_tmpLevel,_tmpCompletedAt,_tmpCorrect,_tmpTotal,_tmpAnswersJson)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun attemptById(id: String): GrammarAttemptDto? {
    val _sql: String = "SELECT * FROM grammar_attempts WHERE id = ?"
    // The flags are isReadOnly = true and inTransaction = false, so this single lookup needs no
    // write transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTopicId: Int = getColumnIndexOrThrow(_stmt, "topicId")
        val _columnIndexOfTopicTitle: Int = getColumnIndexOrThrow(_stmt, "topicTitle")
        val _columnIndexOfLevel: Int = getColumnIndexOrThrow(_stmt, "level")
        val _columnIndexOfCompletedAt: Int = getColumnIndexOrThrow(_stmt, "completedAt")
        val _columnIndexOfCorrect: Int = getColumnIndexOrThrow(_stmt, "correct")
        val _columnIndexOfTotal: Int = getColumnIndexOrThrow(_stmt, "total")
        val _columnIndexOfAnswersJson: Int = getColumnIndexOrThrow(_stmt, "answersJson")
        val _result: GrammarAttemptDto?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpTopicId: String
          _tmpTopicId = _stmt.getText(_columnIndexOfTopicId)
          val _tmpTopicTitle: String
          _tmpTopicTitle = _stmt.getText(_columnIndexOfTopicTitle)
          val _tmpLevel: String
          _tmpLevel = _stmt.getText(_columnIndexOfLevel)
          val _tmpCompletedAt: Long
          _tmpCompletedAt = _stmt.getLong(_columnIndexOfCompletedAt)
          val _tmpCorrect: Int
          _tmpCorrect = _stmt.getLong(_columnIndexOfCorrect).toInt()
          val _tmpTotal: Int
          _tmpTotal = _stmt.getLong(_columnIndexOfTotal).toInt()
          val _tmpAnswersJson: String
          _tmpAnswersJson = _stmt.getText(_columnIndexOfAnswersJson)
          _result =
              GrammarAttemptDto(_tmpId,_tmpTopicId,_tmpTopicTitle,_tmpLevel,_tmpCompletedAt,_tmpCorrect,_tmpTotal,_tmpAnswersJson)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun delete(id: String) {
    // When no row has this id, the statement changes nothing and does not throw.
    val _sql: String = "DELETE FROM grammar_attempts WHERE id = ?"
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        // A single step runs the DELETE. There is no result set to iterate.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteBetween(from: Long, until: Long) {
    // This uses the same half-open bounds as observeAttemptsBetween, so deleteBetween(from, until)
    // removes exactly the rows that observeAttemptsBetween(from, until) would list.
    val _sql: String = "DELETE FROM grammar_attempts WHERE completedAt >= ? AND completedAt < ?"
    performSuspending(__db, false, true) { _connection ->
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

  /**
   * Both lists are empty because every column maps directly to String, Long or Int, so Room needs
   * no type converter for this class.
   */
  public companion object {
    public fun getRequiredColumnConverters(): List<KClass<*>> = emptyList()

    public fun getRequiredDaoReturnTypeConverters(): List<KClass<*>> = emptyList()
  }
}
