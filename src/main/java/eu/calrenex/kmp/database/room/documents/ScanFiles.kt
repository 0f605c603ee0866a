/*
 * Runs a caller-supplied query, returning each row's first column as text.
 */
package eu.calrenex.kmp.database.room.documents

import androidx.sqlite.SQLiteConnection

suspend fun _internalScanFiles(connection: SQLiteConnection, sql: String): List<String>  {
    val _stmt = connection.prepare(sql)
    try {
        var _result = mutableListOf<String>()
        // step() returns false once rows run out, so an empty result yields an empty list.
        while (_stmt.step()) {
            val _item: String
            _item = _stmt.getText(0)
            _result.add(_item)
        }
        return _result
    } finally {
        _stmt.close()
    }
}
