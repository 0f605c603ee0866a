package eu.calrenex.kmp.database.room.backup

import androidx.room3.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection

import eu.calrenex.kmp.database.room.imports.ImportJobWordDto

/**
 * Turns each row of the given query into an ImportJobWordDto and returns them in row order,
 * closing the statement on both return and exception. The indices of the six columns are fetched
 * by name before stepping, so a missing column fails before any row is read.
 */
internal fun importJobWordsStatement(connection: SQLiteConnection, sql: String): List<ImportJobWordDto> {
    val stmt = connection.prepare(sql)
    try {
        val columnIndexOfId = getColumnIndexOrThrow(stmt, "id")
        val columnIndexOfJobId = getColumnIndexOrThrow(stmt, "jobId")
        val columnIndexOfPosition = getColumnIndexOrThrow(stmt, "position")
        val columnIndexOfWord = getColumnIndexOrThrow(stmt, "word")
        val columnIndexOfStatus = getColumnIndexOrThrow(stmt, "status")
        val columnIndexOfNote = getColumnIndexOrThrow(stmt, "note")
        val result = mutableListOf<ImportJobWordDto>()
        while (stmt.step()) {
            val _tmpId: Long
            // Unlike the other readers in this package, id is an integer column read as Long, not
            // text.
            _tmpId = stmt.getLong(columnIndexOfId)
            val _tmpJobId: String
            _tmpJobId = stmt.getText(columnIndexOfJobId)
            val _tmpPosition: Int
            _tmpPosition = stmt.getLong(columnIndexOfPosition).toInt()
            val _tmpWord: String
            _tmpWord = stmt.getText(columnIndexOfWord)
            val _tmpStatus: String
            _tmpStatus = stmt.getText(columnIndexOfStatus)
            val _tmpNote: String
            // note is read with getText and no isNull check, so it fills a non-null String field
            // of the DTO.
            _tmpNote = stmt.getText(columnIndexOfNote)
            result.add(ImportJobWordDto(_tmpId, _tmpJobId, _tmpPosition, _tmpWord, _tmpStatus,
                _tmpNote))
        }
        return result
    } finally {
        stmt.close()
    }
}
