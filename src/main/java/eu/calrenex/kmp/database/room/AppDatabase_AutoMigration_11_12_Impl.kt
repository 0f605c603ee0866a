/*
 * Upgrades the schema from 11 to 12 only by creating the grammar_attempts table, and leaves
 * existing tables and rows untouched.
 */
package eu.calrenex.kmp.database.room

import androidx.room3.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class AppDatabase_AutoMigration_11_12_Impl : Migration(11, 12) {
    override suspend fun migrate(connection: SQLiteConnection) {
        // With IF NOT EXISTS, a table already present under this name is kept as it is, even if
        // its columns differ.
        connection.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `grammar_attempts` (`id` TEXT NOT NULL, `topicId` TEXT NOT NULL, `topicTitle` TEXT NOT NULL, `level` TEXT NOT NULL, `completedAt` INTEGER NOT NULL, `correct` INTEGER NOT NULL, `total` INTEGER NOT NULL, `answersJson` TEXT NOT NULL, PRIMARY KEY(`id`))
        """.trimIndent())
    }
}
