package eu.calrenex.kmp.database.room.backup

import androidx.room3.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection

import eu.calrenex.kmp.database.room.imports.ImportJobDto

/**
 * Reads all rows produced by the given query into ImportJobDto values, preserving the order the
 * query returns them. Six column indices are looked up by name once, then each step fills one DTO
 * from the text and integer getters. The finally block closes the statement on both return and
 * exception.
 */
internal fun importJobsStatement(connection: SQLiteConnection, sql: String): List<ImportJobDto> {
    val stmt = connection.prepare(sql)
    try {
        val columnIndexOfId = getColumnIndexOrThrow(stmt, "id")
        val columnIndexOfSourceName = getColumnIndexOrThrow(stmt, "sourceName")
        val columnIndexOfStatus = getColumnIndexOrThrow(stmt, "status")
        val columnIndexOfCreatedAt = getColumnIndexOrThrow(stmt, "createdAt")
        val columnIndexOfUpdatedAt = getColumnIndexOrThrow(stmt, "updatedAt")
        val columnIndexOfFailureMessage = getColumnIndexOrThrow(stmt, "failureMessage")
        val result = mutableListOf<ImportJobDto>()
        while (stmt.step()) {
            val _tmpId: String
            _tmpId = stmt.getText(columnIndexOfId)
            val _tmpSourceName: String
            _tmpSourceName = stmt.getText(columnIndexOfSourceName)
            val _tmpStatus: String
            _tmpStatus = stmt.getText(columnIndexOfStatus)
            val _tmpCreatedAt: Long
            // createdAt and updatedAt stay as Long with no narrowing, unlike the Int fields in the
            // sibling readers.
            _tmpCreatedAt = stmt.getLong(columnIndexOfCreatedAt)
            val _tmpUpdatedAt: Long
            _tmpUpdatedAt = stmt.getLong(columnIndexOfUpdatedAt)
            val _tmpFailureMessage: String
            // failureMessage is read without an isNull check and stored in a non-null String
            // field.
            _tmpFailureMessage = stmt.getText(columnIndexOfFailureMessage)
            result.add(ImportJobDto(_tmpId, _tmpSourceName, _tmpStatus, _tmpCreatedAt, _tmpUpdatedAt,
                _tmpFailureMessage))
        }
        return result
    } finally {
        stmt.close()
    }
}
