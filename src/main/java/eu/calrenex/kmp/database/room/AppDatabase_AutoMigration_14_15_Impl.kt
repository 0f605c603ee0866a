/*
 * Upgrades the schema from 14 to 15 by rebuilding import_jobs and import_job_words without their
 * format and hint columns. Each table is recreated under a _new_ name and filled from the old
 * table with only the kept columns. The old table is then dropped and the new one renamed into its
 * place. Indexes are recreated after the rename, the child's foreign key is checked, and then the
 * spec's onPostMigrate hook runs.
 */
package eu.calrenex.kmp.database.room

import androidx.room3.migration.AutoMigrationSpec
import androidx.room3.migration.Migration
import androidx.room3.util.foreignKeyCheck
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class AppDatabase_AutoMigration_14_15_Impl : Migration(14, 15) {
    /**
     * Hook object whose onPostMigrate runs as the last step of migrate.
     */
    private val callback: AutoMigrationSpec = DropImportFormatAndHint()

    override suspend fun migrate(connection: SQLiteConnection) {
        connection.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `_new_import_jobs` (`id` TEXT NOT NULL, `sourceName` TEXT NOT NULL, `status` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `failureMessage` TEXT NOT NULL, PRIMARY KEY(`id`))
        """.trimIndent())
        // Only the kept columns appear in the INSERT … SELECT, so the format values disappear with
        // the old table.
        connection.execSQL(
            """
            INSERT INTO `_new_import_jobs` (`id`,`sourceName`,`status`,`createdAt`,`updatedAt`,`failureMessage`) SELECT `id`,`sourceName`,`status`,`createdAt`,`updatedAt`,`failureMessage` FROM `import_jobs`
        """.trimIndent())
        connection.execSQL("DROP TABLE `import_jobs`")
        connection.execSQL(
            "ALTER TABLE `_new_import_jobs` RENAME TO `import_jobs`"
        )
        // The parent is rebuilt first, so the table named by the foreign key exists again when
        // rows are copied and checked.
        connection.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `_new_import_job_words` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `jobId` TEXT NOT NULL, `position` INTEGER NOT NULL, `word` TEXT NOT NULL, `status` TEXT NOT NULL, `note` TEXT NOT NULL, FOREIGN KEY(`jobId`) REFERENCES `import_jobs`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )
        """.trimIndent())
        // Ids are copied explicitly, so existing AUTOINCREMENT values stay the same and hint is
        // dropped.
        connection.execSQL(
            """
            INSERT INTO `_new_import_job_words` (`id`,`jobId`,`position`,`word`,`status`,`note`) SELECT `id`,`jobId`,`position`,`word`,`status`,`note` FROM `import_job_words`
        """.trimIndent())
        connection.execSQL("DROP TABLE `import_job_words`")
        connection.execSQL(
            "ALTER TABLE `_new_import_job_words` RENAME TO `import_job_words`")
        // Dropping the old table also dropped its indexes, so both are created again on the
        // renamed table.
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_import_job_words_jobId` ON `import_job_words` (`jobId`)"
        )
        connection.execSQL(
            """
            CREATE INDEX IF NOT EXISTS `index_import_job_words_jobId_status` ON `import_job_words` (`jobId`, `status`)
        """.trimIndent())
        // Throws and fails the migration if any copied jobId has no matching import_jobs row.
        foreignKeyCheck(connection, "import_job_words")
        callback.onPostMigrate(connection)
    }
}
