/*
 * Upgrades the schema from 15 to 16 by adding a scanFile text column to read_documents; existing
 * documents get an empty string.
 */
package eu.calrenex.kmp.database.room

import androidx.room3.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class AppDatabase_AutoMigration_15_16_Impl : Migration(15, 16) {
    override suspend fun migrate(connection: SQLiteConnection) {
        connection.execSQL(
            """
            ALTER TABLE `read_documents` ADD COLUMN `scanFile` TEXT NOT NULL DEFAULT ''
        """.trimIndent())
    }
}
