/*
 * Reads and updates the per-word rows of import jobs in the import_job_words table through one
 * shared RoomDatabase. Every method prepares its SQL on the connection Room lends it, binds
 * arguments by position, steps through the rows and closes the statement in a finally block.
 * Status values are never fixed in the SQL; callers pass the strings for pending, imported, failed
 * and skipped, so these must match what is stored. Reads run on read-only connections, and the
 * status update runs as a write inside a transaction. observeProgress re-runs its query whenever
 * Room reports a change to import_job_words.
 */
package eu.calrenex.kmp.database.room.imports

import androidx.room3.RoomDatabase
import androidx.room3.coroutines.createFlow
import androidx.room3.util.getColumnIndexOrThrow
import androidx.room3.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "RemoveRedundantQualifierName")
public class ImportJobWordDao_Impl(
  __db: RoomDatabase,
) : ImportJobWordDao {
  /**
   * The single database handle used by every query below.
   */
  private val __db: RoomDatabase
  init {
    this.__db = __db
  }


  override suspend fun pendingWords(
    jobId: String,
    pending: String,
    limit: Int,
  ): List<ImportJobWordDto> {
    val _sql: String = "SELECT * FROM import_job_words WHERE jobId = ? AND status = ? ORDER BY position ASC LIMIT ?"
    // The flags request a read-only connection with no transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, jobId)
        _argIndex = 2
        _stmt.bindText(_argIndex, pending)
        _argIndex = 3
        // A negative limit means no upper bound in SQLite, so all pending rows are returned.
        _stmt.bindLong(_argIndex, limit.toLong())
        // Looked up by name because of SELECT *, so column order in the table does not matter; a
        // missing column throws here before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfJobId: Int = getColumnIndexOrThrow(_stmt, "jobId")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _columnIndexOfWord: Int = getColumnIndexOrThrow(_stmt, "word")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfNote: Int = getColumnIndexOrThrow(_stmt, "note")
        val _result: MutableList<ImportJobWordDto> = mutableListOf()
        while (_stmt.step()) {
          val _item: ImportJobWordDto
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpJobId: String
          _tmpJobId = _stmt.getText(_columnIndexOfJobId)
          val _tmpPosition: Int
          // position is read as a 64-bit value and narrowed to Int, so values outside the Int
          // range would wrap.
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
          val _tmpWord: String
          _tmpWord = _stmt.getText(_columnIndexOfWord)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpNote: String
          _tmpNote = _stmt.getText(_columnIndexOfNote)
          _item = ImportJobWordDto(_tmpId,_tmpJobId,_tmpPosition,_tmpWord,_tmpStatus,_tmpNote)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  override fun observeProgress(
    imported: String,
    failed: String,
    skipped: String,
  ): Flow<List<ImportJobProgress>> {
    // Rows are grouped by job, so a job with no word rows gets no entry at all. For a job whose
    // five statuses are imported, imported, failed, pending and pending, the row is total 5,
    // imported 2, failed 1, skipped 0. The two pending rows count only in total.
    val _sql: String =
        "SELECT jobId, COUNT(*) AS total, SUM(CASE WHEN status = ? THEN 1 ELSE 0 END) AS imported, SUM(CASE WHEN status = ? THEN 1 ELSE 0 END) AS failed, SUM(CASE WHEN status = ? THEN 1 ELSE 0 END) AS skipped FROM import_job_words GROUP BY jobId"
    // The false flag means no transaction. The table list is what Room watches to decide when to
    // re-run the query and emit a new list.
    return createFlow(__db, false, arrayOf("import_job_words")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, imported)
        _argIndex = 2
        _stmt.bindText(_argIndex, failed)
        _argIndex = 3
        _stmt.bindText(_argIndex, skipped)
        // Fixed indexes follow the order of the SELECT list, so reordering those columns requires
        // changing these.
        val _columnIndexOfJobId: Int = 0
        val _columnIndexOfTotal: Int = 1
        val _columnIndexOfImported: Int = 2
        val _columnIndexOfFailed: Int = 3
        val _columnIndexOfSkipped: Int = 4
        val _result: MutableList<ImportJobProgress> = mutableListOf()
        while (_stmt.step()) {
          val _item: ImportJobProgress
          val _tmpJobId: String
          _tmpJobId = _stmt.getText(_columnIndexOfJobId)
          val _tmpTotal: Int
          _tmpTotal = _stmt.getLong(_columnIndexOfTotal).toInt()
          val _tmpImported: Int
          _tmpImported = _stmt.getLong(_columnIndexOfImported).toInt()
          val _tmpFailed: Int
          _tmpFailed = _stmt.getLong(_columnIndexOfFailed).toInt()
          val _tmpSkipped: Int
          _tmpSkipped = _stmt.getLong(_columnIndexOfSkipped).toInt()
          _item = ImportJobProgress(_tmpJobId,_tmpTotal,_tmpImported,_tmpFailed,_tmpSkipped)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  override suspend fun progressOf(
    jobId: String,
    imported: String,
    failed: String,
    skipped: String,
  ): ImportJobProgress? {
    val _sql: String =
        "SELECT jobId, COUNT(*) AS total, SUM(CASE WHEN status = ? THEN 1 ELSE 0 END) AS imported, SUM(CASE WHEN status = ? THEN 1 ELSE 0 END) AS failed, SUM(CASE WHEN status = ? THEN 1 ELSE 0 END) AS skipped FROM import_job_words WHERE jobId = ? GROUP BY jobId"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Binding order follows the placeholders: the three status values come first because they
        // appear in the SELECT, and jobId comes last, at index 4, from the WHERE clause.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, imported)
        _argIndex = 2
        _stmt.bindText(_argIndex, failed)
        _argIndex = 3
        _stmt.bindText(_argIndex, skipped)
        _argIndex = 4
        _stmt.bindText(_argIndex, jobId)
        val _columnIndexOfJobId: Int = 0
        val _columnIndexOfTotal: Int = 1
        val _columnIndexOfImported: Int = 2
        val _columnIndexOfFailed: Int = 3
        val _columnIndexOfSkipped: Int = 4
        val _result: ImportJobProgress?
        if (_stmt.step()) {
          val _tmpJobId: String
          _tmpJobId = _stmt.getText(_columnIndexOfJobId)
          val _tmpTotal: Int
          _tmpTotal = _stmt.getLong(_columnIndexOfTotal).toInt()
          val _tmpImported: Int
          _tmpImported = _stmt.getLong(_columnIndexOfImported).toInt()
          val _tmpFailed: Int
          _tmpFailed = _stmt.getLong(_columnIndexOfFailed).toInt()
          val _tmpSkipped: Int
          _tmpSkipped = _stmt.getLong(_columnIndexOfSkipped).toInt()
          _result = ImportJobProgress(_tmpJobId,_tmpTotal,_tmpImported,_tmpFailed,_tmpSkipped)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  override suspend fun pendingCount(jobId: String, pending: String): Int {
    val _sql: String = "SELECT COUNT(*) FROM import_job_words WHERE jobId = ? AND status = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, jobId)
        _argIndex = 2
        _stmt.bindText(_argIndex, pending)
        val _result: Int
        // COUNT(*) with no GROUP BY always returns one row, so 0 from the else branch applies only
        // if stepping yields nothing.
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

  override suspend fun updateWordStatus(
    id: Long,
    status: String,
    note: String,
  ) {
    val _sql: String = "UPDATE import_job_words SET status = ?, note = ? WHERE id = ?"
    // The flags request a writable connection and wrap the statement in a transaction.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, status)
        _argIndex = 2
        _stmt.bindText(_argIndex, note)
        _argIndex = 3
        _stmt.bindLong(_argIndex, id)
        // A single step runs the UPDATE. If no row has this id, nothing changes and no error is
        // raised.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Both lists are empty, so this DAO declares no column or return-type converters.
   */
  public companion object {
    public fun getRequiredColumnConverters(): List<KClass<*>> = emptyList()

    public fun getRequiredDaoReturnTypeConverters(): List<KClass<*>> = emptyList()
  }
}
