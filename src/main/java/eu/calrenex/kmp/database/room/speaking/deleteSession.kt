/*
 * Runs the given SQL once with id bound as its first parameter, then always closes the statement.
 */
package eu.calrenex.kmp.database.room.speaking

internal fun deleteSession(connection: androidx.sqlite.SQLiteConnection, sql: String, id: String) {
    val stmt = connection.prepare(sql)
    try {
        var argIndex = 1
        stmt.bindText(argIndex++, id)
        stmt.step()
    } finally {
        stmt.close()
    }
}
