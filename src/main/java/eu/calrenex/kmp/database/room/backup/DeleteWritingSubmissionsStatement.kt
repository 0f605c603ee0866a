/*
 * Prepares the SQL, executes it with one step, then closes the statement whatever the outcome.
 */
package eu.calrenex.kmp.database.room.backup

import androidx.sqlite.SQLiteConnection

internal fun deleteWritingSubmissionsStatement(connection: SQLiteConnection, sql: String) {
    val stmt = connection.prepare(sql)
    try {
        stmt.step()
    } finally {
        stmt.close()
    }
}
