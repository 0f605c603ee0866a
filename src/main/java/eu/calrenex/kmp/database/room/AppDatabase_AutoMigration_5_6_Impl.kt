/*
 * Upgrades the schema from 5 to 6 by adding article and preposition text columns to saved_words,
 * each in its own ALTER TABLE.
 */
package eu.calrenex.kmp.database.room

import androidx.room3.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class AppDatabase_AutoMigration_5_6_Impl : Migration(5, 6) {
    override suspend fun migrate(connection: SQLiteConnection) {
        // Both columns default to an empty string, so the NOT NULL constraint holds for existing
        // rows.
        connection.execSQL(
            """
            ALTER TABLE `saved_words` ADD COLUMN `article` TEXT NOT NULL DEFAULT ''
        """.trimIndent())
        connection.execSQL(
            """
                ALTER TABLE `saved_words` ADD COLUMN `preposition` TEXT NOT NULL DEFAULT ''
            """.trimIndent())
    }
}
