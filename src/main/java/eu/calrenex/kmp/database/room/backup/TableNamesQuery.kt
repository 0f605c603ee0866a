package eu.calrenex.kmp.database.room.backup

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

// Collects the first column of every row returned by the given query.
internal fun _tableNamesQuery(_connection: SQLiteConnection, sql: String): List<String> {
    val _stmt: SQLiteStatement = _connection.prepare(sql)
    try {
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
            val _item: String
            // Reads column 0 by position, so the query must put the name first; any other columns
            // are ignored.
            _item = _stmt.getText(0)
            _result.add(_item)
        }
        // Rows keep the order the query returns them in.
        return _result
    } finally {
        _stmt.close()
    }
}
