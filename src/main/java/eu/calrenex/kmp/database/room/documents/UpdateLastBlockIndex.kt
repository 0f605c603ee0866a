/*
 * Executes a caller-supplied statement binding blockIndex first and id second, so the SQL's
 * placeholders must follow that order.
 */
package eu.calrenex.kmp.database.room.documents

import androidx.sqlite.SQLiteConnection

suspend fun _internalUpdateLastBlockIndex(
    connection: SQLiteConnection,
    sql: String,
    blockIndex: Int,
    id: String,
) {
    val _stmt = connection.prepare(sql)
    try {
        var _argIndex = 1
        _stmt.bindLong(_argIndex, blockIndex.toLong())
        _argIndex = 2
        _stmt.bindText(_argIndex, id)
        // Steps once, and the finally block closes the statement even if this throws.
        _stmt.step()
        Unit
    } finally {
        _stmt.close()
    }
}
