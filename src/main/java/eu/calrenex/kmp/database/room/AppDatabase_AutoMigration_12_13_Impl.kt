/*
 * Upgrades the schema from 12 to 13 by adding three text columns to speaking_sessions, one per
 * statement, since SQLite's ALTER TABLE adds a single column at a time.
 */
package eu.calrenex.kmp.database.room

import androidx.room3.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class AppDatabase_AutoMigration_12_13_Impl : Migration(12, 13) {
    override suspend fun migrate(connection: SQLiteConnection) {
        // SQLite requires a non-null default when adding a NOT NULL column, so every existing row
        // gets an empty string.
        connection.execSQL(
            """
            ALTER TABLE `speaking_sessions` ADD COLUMN `topicTitle` TEXT NOT NULL DEFAULT ''
        """.trimIndent())
        connection.execSQL("""
            ALTER TABLE `speaking_sessions` ADD COLUMN `level` TEXT NOT NULL DEFAULT ''
        """.trimIndent())
        connection.execSQL(
            """
                ALTER TABLE `speaking_sessions` ADD COLUMN `feedbackJson` TEXT NOT NULL DEFAULT ''
            """.trimIndent())
    }
}
