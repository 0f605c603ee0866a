/*
 * Upgrades the schema from 3 to 4 by adding forms to saved_words; NOT NULL with an empty default
 * fills every existing row.
 */
package eu.calrenex.kmp.database.room

import androidx.room3.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class AppDatabase_AutoMigration_3_4_Impl : Migration(3, 4) {
    override suspend fun migrate(connection: SQLiteConnection) {
        connection.execSQL(
            """
            ALTER TABLE `saved_words` ADD COLUMN `forms` TEXT NOT NULL DEFAULT ''
        """.trimIndent())
    }
}
