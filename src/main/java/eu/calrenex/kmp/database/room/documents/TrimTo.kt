/*
 * Executes a caller-supplied statement with keep bound as its single parameter, discarding any
 * result.
 */
package eu.calrenex.kmp.database.room.documents

import androidx.sqlite.SQLiteConnection

suspend fun _internalTrimTo(
    connection: SQLiteConnection,
    sql: String,
    keep: Int,
) {
    val _stmt = connection.prepare(sql)
    try {
        var _argIndex = 1
        // Bind indexes start at 1.
        _stmt.bindLong(_argIndex, keep.toLong())
        _stmt.step()
        Unit
    } finally {
        _stmt.close()
    }
}
