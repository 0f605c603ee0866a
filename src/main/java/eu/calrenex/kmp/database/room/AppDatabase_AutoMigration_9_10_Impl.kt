/*
 * Upgrades the schema from 9 to 10 by adding lastBlockIndex to read_documents and creating
 * document_bookmarks with an index on documentId.
 */
package eu.calrenex.kmp.database.room

import androidx.room3.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class AppDatabase_AutoMigration_9_10_Impl : Migration(9, 10) {
    override suspend fun migrate(connection: SQLiteConnection) {
        // Existing documents get 0 for lastBlockIndex.
        connection.execSQL(
            """
            ALTER TABLE `read_documents` ADD COLUMN `lastBlockIndex` INTEGER NOT NULL DEFAULT 0
        """.trimIndent())
        // pageNumber is the only nullable column, and documentId has no foreign key, so deleting a
        // document leaves its bookmarks in place.
        connection.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `document_bookmarks` (`id` TEXT NOT NULL, `documentId` TEXT NOT NULL, `blockIndex` INTEGER NOT NULL, `pageNumber` INTEGER, `excerpt` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`id`))
        """.trimIndent())
        // Speeds fetching all bookmarks of one document.
        connection.execSQL(
            """
                CREATE INDEX IF NOT EXISTS `index_document_bookmarks_documentId` ON `document_bookmarks` (`documentId`)
            """.trimIndent())
    }
}
