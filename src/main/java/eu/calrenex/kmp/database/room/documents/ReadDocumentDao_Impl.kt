/*
 * Reads and writes the read_documents table, one row per opened document with its text, outline,
 * page data and reading position. Writes run in write transactions and reuse one INSERT OR REPLACE
 * adapter. Single-row reads use a read-only connection and return null when the id has no row.
 * observeSummaries adds each document's bookmark count from document_bookmarks. trimTo caps the
 * stored history by openedAt, and updateLastBlockIndex and lastBlockIndexOf write and read back
 * the reading position.
 */
package eu.calrenex.kmp.database.room.documents

import androidx.room3.EntityInsertAdapter
import androidx.room3.RoomDatabase
import androidx.room3.coroutines.createFlow
import androidx.room3.util.getColumnIndexOrThrow
import androidx.room3.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "RemoveRedundantQualifierName")
public class ReadDocumentDao_Impl(
  __db: RoomDatabase,
) : ReadDocumentDao {
  private val __db: RoomDatabase

  /**
   * Built once in init. The ten placeholders follow the column list in createQuery and bind fills
   * them in that same order, so adding or moving a column means changing both.
   */
  private val __insertAdapterOfReadDocumentDto: EntityInsertAdapter<ReadDocumentDto>
  init {
    this.__db = __db
    this.__insertAdapterOfReadDocumentDto = object : EntityInsertAdapter<ReadDocumentDto>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `read_documents` (`id`,`title`,`meta`,`text`,`outlineJson`,`pageCount`,`pageOffsets`,`lastBlockIndex`,`scanFile`,`openedAt`) VALUES (?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ReadDocumentDto) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.title)
        statement.bindText(3, entity.meta)
        statement.bindText(4, entity.text)
        statement.bindText(5, entity.outlineJson)
        statement.bindLong(6, entity.pageCount.toLong())
        statement.bindText(7, entity.pageOffsets)
        statement.bindLong(8, entity.lastBlockIndex.toLong())
        statement.bindText(9, entity.scanFile)
        statement.bindLong(10, entity.openedAt)
      }
    }
  }

  /**
   * A row that conflicts on a key is replaced whole, so saving a document again overwrites its
   * stored text, page data and lastBlockIndex with the values in document.
   */
  public override suspend fun upsert(document: ReadDocumentDto): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfReadDocumentDto.insert(_connection, document)
  }

  public override fun observeSummaries(): Flow<List<ReadDocumentSummary>> {
    // The correlated subquery counts bookmarks per document, giving 0 for a document with none.
    // Rows come newest openedAt first.
    val _sql: String = "SELECT id, title, meta, openedAt, (SELECT COUNT(*) FROM document_bookmarks WHERE documentId = read_documents.id) AS bookmarkCount FROM read_documents ORDER BY openedAt DESC"
    // Both tables are watched, so adding a bookmark re-emits the counts too.
    return createFlow(__db, false, arrayOf("document_bookmarks", "read_documents")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // These fixed indices match the explicit select list: id, title, meta, openedAt,
        // bookmarkCount. Reordering the SELECT means renumbering them.
        val _columnIndexOfId: Int = 0
        val _columnIndexOfTitle: Int = 1
        val _columnIndexOfMeta: Int = 2
        val _columnIndexOfOpenedAt: Int = 3
        val _columnIndexOfBookmarkCount: Int = 4
        val _result: MutableList<ReadDocumentSummary> = mutableListOf()
        while (_stmt.step()) {
          val _item: ReadDocumentSummary
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpMeta: String
          _tmpMeta = _stmt.getText(_columnIndexOfMeta)
          val _tmpOpenedAt: Long
          _tmpOpenedAt = _stmt.getLong(_columnIndexOfOpenedAt)
          val _tmpBookmarkCount: Int
          // COUNT(*) is read as a long and narrowed to Int for the summary.
          _tmpBookmarkCount = _stmt.getLong(_columnIndexOfBookmarkCount).toInt()
          _item = ReadDocumentSummary(_tmpId,_tmpTitle,_tmpMeta,_tmpOpenedAt,_tmpBookmarkCount)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun byId(id: String): ReadDocumentDto? {
    val _sql: String = "SELECT * FROM read_documents WHERE id = ?"
    // true, false runs the read on a read-only connection outside a transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfMeta: Int = getColumnIndexOrThrow(_stmt, "meta")
        val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
        val _columnIndexOfOutlineJson: Int = getColumnIndexOrThrow(_stmt, "outlineJson")
        val _columnIndexOfPageCount: Int = getColumnIndexOrThrow(_stmt, "pageCount")
        val _columnIndexOfPageOffsets: Int = getColumnIndexOrThrow(_stmt, "pageOffsets")
        val _columnIndexOfLastBlockIndex: Int = getColumnIndexOrThrow(_stmt, "lastBlockIndex")
        val _columnIndexOfScanFile: Int = getColumnIndexOrThrow(_stmt, "scanFile")
        val _columnIndexOfOpenedAt: Int = getColumnIndexOrThrow(_stmt, "openedAt")
        val _result: ReadDocumentDto?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpMeta: String
          _tmpMeta = _stmt.getText(_columnIndexOfMeta)
          val _tmpText: String
          _tmpText = _stmt.getText(_columnIndexOfText)
          val _tmpOutlineJson: String
          _tmpOutlineJson = _stmt.getText(_columnIndexOfOutlineJson)
          val _tmpPageCount: Int
          _tmpPageCount = _stmt.getLong(_columnIndexOfPageCount).toInt()
          val _tmpPageOffsets: String
          _tmpPageOffsets = _stmt.getText(_columnIndexOfPageOffsets)
          val _tmpLastBlockIndex: Int
          _tmpLastBlockIndex = _stmt.getLong(_columnIndexOfLastBlockIndex).toInt()
          val _tmpScanFile: String
          _tmpScanFile = _stmt.getText(_columnIndexOfScanFile)
          val _tmpOpenedAt: Long
          _tmpOpenedAt = _stmt.getLong(_columnIndexOfOpenedAt)
          _result = ReadDocumentDto(_tmpId,_tmpTitle,_tmpMeta,_tmpText,_tmpOutlineJson,_tmpPageCount,_tmpPageOffsets,_tmpLastBlockIndex,_tmpScanFile,_tmpOpenedAt)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun lastBlockIndexOf(id: String): Int? {
    val _sql: String = "SELECT lastBlockIndex FROM read_documents WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _result: Int?
        if (_stmt.step()) {
          val _tmp: Int?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(0).toInt()
          }
          _result = _tmp
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun updateLastBlockIndex(id: String, blockIndex: Int) {
    val _sql: String = "UPDATE read_documents SET lastBlockIndex = ? WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      _internalUpdateLastBlockIndex(_connection, _sql, blockIndex, id)
    }
  }

  public override suspend fun deleteById(id: String) {
    val _sql: String = "DELETE FROM read_documents WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        // This DELETE only touches read_documents; bookmarks still pointing at the id match
        // deleteOrphans in DocumentBookmarkDao_Impl afterwards.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun scanFiles(): List<String> {
    // The WHERE clause leaves out rows whose scanFile equals the empty string literal.
    val _sql: String = "SELECT scanFile FROM read_documents WHERE scanFile != ''"
    return performSuspending(__db, true, false) { _connection ->
      _internalScanFiles(_connection, _sql)
    }
  }

  public override suspend fun trimTo(keep: Int) {
    // Keeps the keep rows with the newest openedAt and deletes the rest: with 5 rows and keep = 3,
    // the two oldest go. keep = 0 deletes every row, and a negative keep means no limit in SQLite,
    // so nothing is deleted. Rows that tie on openedAt at the cut-off have no fixed order, so
    // which of them survives is not fixed.
    val _sql: String = "DELETE FROM read_documents WHERE id NOT IN (SELECT id FROM read_documents ORDER BY openedAt DESC LIMIT ?)"
    return performSuspending(__db, false, true) { _connection ->
      _internalTrimTo(_connection, _sql, keep)
    }
  }

  public companion object {
    public fun getRequiredColumnConverters(): List<KClass<*>> = emptyList()

    public fun getRequiredDaoReturnTypeConverters(): List<KClass<*>> = emptyList()
  }
}
