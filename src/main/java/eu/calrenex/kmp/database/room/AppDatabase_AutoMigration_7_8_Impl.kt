/*
 * Upgrades the schema from 7 to 8 by creating the import_jobs table and its child
 * import_job_words, plus two indexes on the child.
 */
package eu.calrenex.kmp.database.room

import androidx.room3.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class AppDatabase_AutoMigration_7_8_Impl : Migration(7, 8) {
    override suspend fun migrate(connection: SQLiteConnection) {
        // The parent is created first, so the child's foreign key names an existing table; format
        // is removed again by the 14 to 15 migration.
        connection.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `import_jobs` (`id` TEXT NOT NULL, `sourceName` TEXT NOT NULL, `format` TEXT NOT NULL, `status` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `failureMessage` TEXT NOT NULL, PRIMARY KEY(`id`))
        """.trimIndent())
        // ON DELETE CASCADE removes a job's words when the job row is deleted, provided SQLite
        // foreign key enforcement is on.
        connection.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `import_job_words` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `jobId` TEXT NOT NULL, `position` INTEGER NOT NULL, `word` TEXT NOT NULL, `hint` TEXT NOT NULL, `status` TEXT NOT NULL, `note` TEXT NOT NULL, FOREIGN KEY(`jobId`) REFERENCES `import_jobs`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )
        """.trimIndent())
        connection.execSQL(
            """
            CREATE INDEX IF NOT EXISTS `index_import_job_words_jobId` ON `import_job_words` (`jobId`)
        """.trimIndent())
        // The composite index serves lookups by jobId and status together, and the single-column
        // index serves lookups by jobId alone.
        connection.execSQL(
            """
                CREATE INDEX IF NOT EXISTS `index_import_job_words_jobId_status` ON `import_job_words` (`jobId`, `status`)
            """.trimIndent())
    }
}
