/*
 * Upgrades the schema from 8 to 9 by creating two unrelated tables, writing_submissions and
 * listening_videos, both keyed by a text id.
 */
package eu.calrenex.kmp.database.room

import androidx.room3.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class AppDatabase_AutoMigration_8_9_Impl : Migration(8, 9) {
    override suspend fun migrate(connection: SQLiteConnection) {
        // Every column is NOT NULL, so each row must carry reviewJson text; no foreign key or
        // index is added.
        connection.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `writing_submissions` (`id` TEXT NOT NULL, `topicId` TEXT NOT NULL, `topicTitle` TEXT NOT NULL, `text` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `reviewJson` TEXT NOT NULL, PRIMARY KEY(`id`))
        """.trimIndent())
        // durationSeconds and savedAt are stored as integers; folderId is added to this table by
        // the 13 to 14 migration.
        connection.execSQL(
            """
                CREATE TABLE IF NOT EXISTS `listening_videos` (`id` TEXT NOT NULL, `url` TEXT NOT NULL, `title` TEXT NOT NULL, `channel` TEXT NOT NULL, `durationSeconds` INTEGER NOT NULL, `thumbnailUrl` TEXT NOT NULL, `savedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))
            """.trimIndent())
    }
}
