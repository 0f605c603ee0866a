/*
 * Runs the given SQL once with from and until bound to parameters 1 and 2, and closes the
 * statement afterwards, even on failure.
 */
package eu.calrenex.kmp.database.room.speaking

internal fun deleteSessionsBetween(connection: androidx.sqlite.SQLiteConnection, sql: String, from: Long, until: Long) {
    val stmt = connection.prepare(sql)
    try {
        var argIndex = 1
        stmt.bindLong(argIndex++, from)
        stmt.bindLong(argIndex++, until)
        stmt.step()
    } finally {
        stmt.close()
    }
}
