/*
 * Carries out ImportJobDao's queries on the import_jobs and import_job_words tables. createJob
 * writes a job row and its words together in one write transaction, using two insert adapters
 * built once in init. The other writes update or delete a single job by id. observeJobs returns a
 * Flow that re-runs its query after changes to import_jobs. jobsWithStatus builds its IN list at
 * call time from the number of statuses passed. Reads use a read-only connection and map rows to
 * ImportJobDto by column name.
 */
package eu.calrenex.kmp.database.room.imports

import androidx.room3.EntityInsertAdapter
import androidx.room3.RoomDatabase
import androidx.room3.coroutines.createFlow
import androidx.room3.util.appendPlaceholders
import androidx.room3.util.getColumnIndexOrThrow
import androidx.room3.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "RemoveRedundantQualifierName")
public class ImportJobDao_Impl(
  __db: RoomDatabase,
) : ImportJobDao {
  private val __db: RoomDatabase

  /**
   * INSERT OR ABORT makes a job that conflicts with an existing row throw instead of replacing it,
   * which fails the whole createJob call.
   */
  private val __insertAdapterOfImportJobDto: EntityInsertAdapter<ImportJobDto>

  /**
   * Also uses ABORT, so any word whose insert conflicts throws and undoes createJob.
   */
  private val __insertAdapterOfImportJobWordDto: EntityInsertAdapter<ImportJobWordDto>
  init {
    this.__db = __db
    this.__insertAdapterOfImportJobDto = object : EntityInsertAdapter<ImportJobDto>() {
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `import_jobs` (`id`,`sourceName`,`status`,`createdAt`,`updatedAt`,`failureMessage`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ImportJobDto) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.sourceName)
        statement.bindText(3, entity.status)
        statement.bindLong(4, entity.createdAt)
        statement.bindLong(5, entity.updatedAt)
        statement.bindText(6, entity.failureMessage)
      }
    }
    this.__insertAdapterOfImportJobWordDto = object : EntityInsertAdapter<ImportJobWordDto>() {
      // nullif(?, 0) turns the default id 0 into NULL, so SQLite assigns the next key.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `import_job_words` (`id`,`jobId`,`position`,`word`,`status`,`note`) VALUES (nullif(?, 0),?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ImportJobWordDto) {
        // The id is bound as a plain long. A word built with id 0 gets the next key SQLite picks,
        // while a word with id 7 is stored under 7 and aborts if that key is taken.
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.jobId)
        statement.bindLong(3, entity.position.toLong())
        statement.bindText(4, entity.word)
        statement.bindText(5, entity.status)
        statement.bindText(6, entity.note)
      }
    }
  }

  /**
   * The job row goes first, so the words' foreign key finds it; both inserts share one write
   * transaction.
   */
  public override suspend fun createJob(job: ImportJobDto, words: List<ImportJobWordDto>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfImportJobDto.insert(_connection, job)
    // Words are inserted one by one in list order. An empty list still leaves the job row written.
    // A failure on any word throws out of the transaction, so neither the job nor earlier words
    // are kept.
    __insertAdapterOfImportJobWordDto.insert(_connection, words)
  }

  public override fun observeJobs(): Flow<List<ImportJobDto>> {
    val _sql: String = "SELECT * FROM import_jobs ORDER BY createdAt DESC"
    // Re-queries after each write to import_jobs. Writes that touch only import_job_words do not
    // make it emit.
    return createFlow(__db, false, arrayOf("import_jobs")) { _connection ->
      observeJobsQuery(_connection, _sql)
    }
  }

  public override suspend fun jobById(id: String): ImportJobDto? {
    val _sql: String = "SELECT * FROM import_jobs WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        // Indices are looked up by name because SELECT * follows the table's column order; a
        // missing column throws before stepping.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfSourceName: Int = getColumnIndexOrThrow(_stmt, "sourceName")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfFailureMessage: Int = getColumnIndexOrThrow(_stmt, "failureMessage")
        val _result: ImportJobDto?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpSourceName: String
          _tmpSourceName = _stmt.getText(_columnIndexOfSourceName)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpFailureMessage: String
          _tmpFailureMessage = _stmt.getText(_columnIndexOfFailureMessage)
          _result = ImportJobDto(_tmpId,_tmpSourceName,_tmpStatus,_tmpCreatedAt,_tmpUpdatedAt,_tmpFailureMessage)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun jobsWithStatus(statuses: List<String>): List<ImportJobDto> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM import_jobs WHERE status IN (")
    val _inputSize: Int = statuses.size
    // Adds one comma-separated placeholder per status, so for ["A", "B"] the SQL ends in IN (?,?)
    // ORDER BY createdAt ASC, and the values are bound as arguments 1 and 2 below. An empty list
    // yields IN (), which SQLite accepts and which matches no row.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") ORDER BY createdAt ASC")
    // The SQL is built before performSuspending because its length depends on statuses.size. The
    // status values never enter the text; they are only bound.
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // _argIndex starts at 1 and rises once per status, so the binding order follows the list
        // and the placeholders. A repeated status is simply bound twice and matches the same rows.
        for (_item: String in statuses) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfSourceName: Int = getColumnIndexOrThrow(_stmt, "sourceName")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfFailureMessage: Int = getColumnIndexOrThrow(_stmt, "failureMessage")
        val _result: MutableList<ImportJobDto> = mutableListOf()
        // Jobs come back oldest createdAt first, the reverse of observeJobs, and an empty match
        // gives an empty list.
        while (_stmt.step()) {
          val _item_1: ImportJobDto
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpSourceName: String
          _tmpSourceName = _stmt.getText(_columnIndexOfSourceName)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpFailureMessage: String
          _tmpFailureMessage = _stmt.getText(_columnIndexOfFailureMessage)
          _item_1 = ImportJobDto(_tmpId,_tmpSourceName,_tmpStatus,_tmpCreatedAt,_tmpUpdatedAt,_tmpFailureMessage)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun updateStatus(
    id: String,
    status: String,
    updatedAt: Long,
    failureMessage: String,
  ) {
    val _sql: String = "UPDATE import_jobs SET status = ?, updatedAt = ?, failureMessage = ? WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      updateStatusQuery(_connection, _sql, status, updatedAt, failureMessage, id)
    }
  }

  public override suspend fun deleteJob(id: String) {
    val _sql: String = "DELETE FROM import_jobs WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        // One step runs the DELETE; an id with no job deletes nothing and does not throw.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredColumnConverters(): List<KClass<*>> = emptyList()

    public fun getRequiredDaoReturnTypeConverters(): List<KClass<*>> = emptyList()
  }
}
