/*
 * Binds the four values to the statement's placeholders and runs it with one step, closing it in
 * finally even on failure.
 */
package eu.calrenex.kmp.database.room.imports

import androidx.sqlite.SQLiteConnection

@Suppress("ktlint:standard:filename", "ktlint:standard:function-naming")
internal suspend fun updateStatusQuery(
    _connection: SQLiteConnection,
    _sql: String,
    status: String,
    updatedAt: Long,
    failureMessage: String,
    id: String,
) {
    val _stmt = _connection.prepare(_sql)
    try {
        // Placeholders are 1-based, so the SQL must list status, updatedAt, failureMessage and id
        // in that order.
        var _argIndex = 1
        _stmt.bindText(_argIndex, status)
        _argIndex = 2
        _stmt.bindLong(_argIndex, updatedAt)
        _argIndex = 3
        _stmt.bindText(_argIndex, failureMessage)
        _argIndex = 4
        _stmt.bindText(_argIndex, id)
        _stmt.step()
    } finally {
        _stmt.close()
    }
}
