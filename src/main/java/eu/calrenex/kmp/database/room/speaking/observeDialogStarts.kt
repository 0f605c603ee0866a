/*
 * Runs the query with no parameters and collects the first column of each row as a Long, in row
 * order; no rows gives an empty list.
 */
package eu.calrenex.kmp.database.room.speaking

internal fun observeDialogStarts(connection: androidx.sqlite.SQLiteConnection, sql: String): List<Long> {
    val stmt = connection.prepare(sql)
    try {
        val _result: MutableList<Long> = mutableListOf()
        while (stmt.step()) {
            val _item: Long
            _item = stmt.getLong(0)
            _result.add(_item)
        }
        return _result
    } finally {
        stmt.close()
    }
}
