/*
 * Upgrades the schema from 13 to 14 by giving listening_videos a folderId column and creating
 * listening_folders.
 */
package eu.calrenex.kmp.database.room

import androidx.room3.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class AppDatabase_AutoMigration_13_14_Impl : Migration(13, 14) {
    override suspend fun migrate(connection: SQLiteConnection) {
        // The column is nullable with a NULL default, so existing videos get NULL, and no foreign
        // key ties it to listening_folders.
        connection.execSQL(
            "ALTER TABLE `listening_videos` ADD COLUMN `folderId` TEXT DEFAULT NULL"
        )
        connection.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `listening_folders` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`id`))
        """.trimIndent())
    }
}
