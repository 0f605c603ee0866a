/*
 * Runs the given query on the connection and turns each result row into an ImportJobDto, returning
 * them in the order the rows come back. Column positions are looked up by name once, before any
 * row is read, and the statement is closed in the finally block whether mapping finishes or
 * throws.
 */
package eu.calrenex.kmp.database.room.imports

import androidx.room3.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection

@Suppress("ktlint:standard:filename", "ktlint:standard:function-naming")
internal suspend fun observeJobsQuery(
    _connection: SQLiteConnection,
    _sql: String,
): List<ImportJobDto> {
    val _stmt = _connection.prepare(_sql)
    try {
        // Throws if the query's result lacks any of these six column names, so a SELECT must alias
        // its columns to match.
        val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfSourceName = getColumnIndexOrThrow(_stmt, "sourceName")
        val _columnIndexOfStatus = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfCreatedAt = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfFailureMessage =
            getColumnIndexOrThrow(_stmt, "failureMessage")
        // A query with no matching rows leaves this empty, and an empty list is returned.
        val _result = mutableListOf<ImportJobDto>()
        // step advances one row per call and returns false once the rows are exhausted.
        while (_stmt.step()) {
            val _item: ImportJobDto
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
            _item =
                ImportJobDto(
                    id = _tmpId,
                    sourceName = _tmpSourceName,
                    status = _tmpStatus,
                    createdAt = _tmpCreatedAt,
                    updatedAt = _tmpUpdatedAt,
                    failureMessage = _tmpFailureMessage,
                )
            _result.add(_item)
        }
        return _result
    } finally {
        _stmt.close()
    }
}
