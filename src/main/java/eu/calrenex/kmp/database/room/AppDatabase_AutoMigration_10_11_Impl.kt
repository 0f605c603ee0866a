/*
 * Moves the schema from version 10 to 11 by adding an activity_sessions table keyed by a text id,
 * plus an index on its day column.
 */
package eu.calrenex.kmp.database.room

import androidx.room3.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class AppDatabase_AutoMigration_10_11_Impl : Migration(10, 11) {
    override suspend fun migrate(connection: SQLiteConnection) {
        connection.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `activity_sessions` (`id` TEXT NOT NULL, `activity` TEXT NOT NULL, `startedAt` INTEGER NOT NULL, `durationMillis` INTEGER NOT NULL, `day` TEXT NOT NULL, PRIMARY KEY(`id`))
        """.trimIndent())
        // The index speeds queries that filter by day, and IF NOT EXISTS lets a rerun pass without
        // error.
        connection.execSQL(
            """
                CREATE INDEX IF NOT EXISTS `index_activity_sessions_day` ON `activity_sessions` (`day`)
            """.trimIndent())
    }
}
