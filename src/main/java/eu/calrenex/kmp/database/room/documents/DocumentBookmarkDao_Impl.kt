/*
 * Stores bookmarks in the document_bookmarks table, running SQLite statements on connections lent
 * by the RoomDatabase. Writes are suspending calls inside a write transaction. observeForDocument
 * returns a Flow that re-runs its query whenever document_bookmarks changes. One insert adapter is
 * built once in init and reused by every upsert, while each query statement is prepared per call
 * and closed in a finally block. deleteOrphans reads read_documents, so it can clear bookmarks
 * that point at a document whose row is gone.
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
public class DocumentBookmarkDao_Impl(
  __db: RoomDatabase,
) : DocumentBookmarkDao {
  private val __db: RoomDatabase

  /**
   * Built once and reused by every upsert. Its INSERT OR REPLACE overwrites a conflicting row
   * instead of failing, and bind fills the six placeholders in the order of the column list, so
   * the query and bind must change together.
   */
  private val __insertAdapterOfDocumentBookmarkDto: EntityInsertAdapter<DocumentBookmarkDto>
  init {
    this.__db = __db
    this.__insertAdapterOfDocumentBookmarkDto = object : EntityInsertAdapter<DocumentBookmarkDto>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `document_bookmarks` (`id`,`documentId`,`blockIndex`,`pageNumber`,`excerpt`,`createdAt`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DocumentBookmarkDto) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.documentId)
        statement.bindLong(3, entity.blockIndex.toLong())
        // pageNumber is nullable, so null is bound as SQL NULL at index 4 rather than as a number;
        // observeForDocument maps it back with a matching isNull check.
        val _tmpPageNumber: Int? = entity.pageNumber
        if (_tmpPageNumber == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmpPageNumber.toLong())
        }
        statement.bindText(5, entity.excerpt)
        statement.bindLong(6, entity.createdAt)
      }
    }
  }

  /**
   * false, true asks for a writable connection inside a transaction; an exception from the insert
   * reaches the caller and nothing is kept.
   */
  public override suspend fun upsert(bookmark: DocumentBookmarkDto): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDocumentBookmarkDto.insert(_connection, bookmark)
  }

  public override fun observeForDocument(documentId: String): Flow<List<DocumentBookmarkDto>> {
    val _sql: String = "SELECT * FROM document_bookmarks WHERE documentId = ? ORDER BY blockIndex ASC"
    // The Flow emits once on collection and again after every change to document_bookmarks, even a
    // change to another document's bookmarks, because the filter by documentId is applied inside
    // the query each time.
    return createFlow(__db, false, arrayOf("document_bookmarks")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, documentId)
        // Columns are found by name because SELECT * returns them in table order; a column missing
        // from the result throws before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDocumentId: Int = getColumnIndexOrThrow(_stmt, "documentId")
        val _columnIndexOfBlockIndex: Int = getColumnIndexOrThrow(_stmt, "blockIndex")
        val _columnIndexOfPageNumber: Int = getColumnIndexOrThrow(_stmt, "pageNumber")
        val _columnIndexOfExcerpt: Int = getColumnIndexOrThrow(_stmt, "excerpt")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _result: MutableList<DocumentBookmarkDto> = mutableListOf()
        // Rows come in blockIndex order, ascending; with no matching bookmark the loop never runs
        // and the Flow emits an empty list, not null.
        while (_stmt.step()) {
          val _item: DocumentBookmarkDto
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDocumentId: String
          _tmpDocumentId = _stmt.getText(_columnIndexOfDocumentId)
          val _tmpBlockIndex: Int
          _tmpBlockIndex = _stmt.getLong(_columnIndexOfBlockIndex).toInt()
          val _tmpPageNumber: Int?
          if (_stmt.isNull(_columnIndexOfPageNumber)) {
            _tmpPageNumber = null
          } else {
            _tmpPageNumber = _stmt.getLong(_columnIndexOfPageNumber).toInt()
          }
          val _tmpExcerpt: String
          _tmpExcerpt = _stmt.getText(_columnIndexOfExcerpt)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          _item = DocumentBookmarkDto(_tmpId,_tmpDocumentId,_tmpBlockIndex,_tmpPageNumber,_tmpExcerpt,_tmpCreatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteById(id: String) {
    val _sql: String = "DELETE FROM document_bookmarks WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        // One step runs the DELETE; an id with no row deletes nothing and raises no error.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteForDocument(documentId: String) {
    val _sql: String = "DELETE FROM document_bookmarks WHERE documentId = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, documentId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteOrphans() {
    // Deletes every bookmark whose documentId matches no id in read_documents. For example, with
    // documents A and B stored and bookmarks for A, B and C, only the bookmarks for C are removed.
    val _sql: String = "DELETE FROM document_bookmarks WHERE documentId NOT IN (SELECT id FROM read_documents)"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Both lists are empty because none of these columns or return types need a converter.
     */
    public fun getRequiredColumnConverters(): List<KClass<*>> = emptyList()

    public fun getRequiredDaoReturnTypeConverters(): List<KClass<*>> = emptyList()
  }
}
