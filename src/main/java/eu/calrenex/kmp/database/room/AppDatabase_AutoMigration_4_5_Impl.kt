/*
 * Upgrades the schema from 4 to 5 by adding pageOffsets to read_documents as text; existing rows
 * get an empty string rather than NULL.
 */
package eu.calrenex.kmp.database.room

import androidx.room3.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class AppDatabase_AutoMigration_4_5_Impl : Migration(4, 5) {
    override suspend fun migrate(connection: SQLiteConnection) {
        connection.execSQL(
            """
            ALTER TABLE `read_documents` ADD COLUMN `pageOffsets` TEXT NOT NULL DEFAULT ''
        """.trimIndent())
    }
}
