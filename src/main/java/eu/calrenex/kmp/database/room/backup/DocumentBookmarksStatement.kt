/*
 * Reads every row the given query yields into DocumentBookmarkDto objects, in the order the rows
 * come back, and returns an empty list when there are none. Column positions are looked up by name
 * once before the loop, so a query lacking any of the six named columns throws before any row is
 * read. The statement is closed in the finally block whether the read returns or throws.
 */
package eu.calrenex.kmp.database.room.backup

import androidx.room3.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection

import eu.calrenex.kmp.database.room.documents.DocumentBookmarkDto

internal fun documentBookmarksStatement(connection: SQLiteConnection, sql: String): List<DocumentBookmarkDto> {
    val stmt = connection.prepare(sql)
    try {
        val columnIndexOfId = getColumnIndexOrThrow(stmt, "id")
        val columnIndexOfDocumentId = getColumnIndexOrThrow(stmt, "documentId")
        val columnIndexOfBlockIndex = getColumnIndexOrThrow(stmt, "blockIndex")
        val columnIndexOfPageNumber = getColumnIndexOrThrow(stmt, "pageNumber")
        val columnIndexOfExcerpt = getColumnIndexOrThrow(stmt, "excerpt")
        val columnIndexOfCreatedAt = getColumnIndexOrThrow(stmt, "createdAt")
        val result = mutableListOf<DocumentBookmarkDto>()
        while (stmt.step()) {
            val _tmpId: String
            _tmpId = stmt.getText(columnIndexOfId)
            val _tmpDocumentId: String
            _tmpDocumentId = stmt.getText(columnIndexOfDocumentId)
            val _tmpBlockIndex: Int
            // The Long from getLong is narrowed with toInt, so a stored value outside Int range
            // wraps instead of failing.
            _tmpBlockIndex = stmt.getLong(columnIndexOfBlockIndex).toInt()
            val _tmpPageNumber: Int?
            if (stmt.isNull(columnIndexOfPageNumber)) {
                _tmpPageNumber = null
            } else {
                _tmpPageNumber = stmt.getLong(columnIndexOfPageNumber).toInt()
            }
            val _tmpExcerpt: String
            _tmpExcerpt = stmt.getText(columnIndexOfExcerpt)
            val _tmpCreatedAt: Long
            _tmpCreatedAt = stmt.getLong(columnIndexOfCreatedAt)
            result.add(DocumentBookmarkDto(_tmpId, _tmpDocumentId, _tmpBlockIndex, _tmpPageNumber,
                _tmpExcerpt, _tmpCreatedAt))
        }
        return result
    } finally {
        stmt.close()
    }
}
