/*
 * Tells Room's auto-migration to drop import_jobs.format and import_job_words.hint when upgrading
 * the schema.
 */
package eu.calrenex.kmp.database.room

import androidx.room3.DeleteColumn
import androidx.room3.migration.AutoMigrationSpec

@DeleteColumn(tableName = "import_jobs", columnName = "format")
@DeleteColumn(tableName = "import_job_words", columnName = "hint")
class DropImportFormatAndHint : AutoMigrationSpec
