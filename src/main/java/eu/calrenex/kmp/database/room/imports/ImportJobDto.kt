package eu.calrenex.kmp.database.room.imports

import androidx.room3.Entity
import androidx.room3.PrimaryKey
import kotlinx.serialization.Serializable

/**
 * One word-import job; its words live in import_job_words. failureMessage stays empty unless the
 * job failed.
 */
@Serializable
@Entity(tableName = "import_jobs")
data class ImportJobDto(
    @PrimaryKey val id: String,
    val sourceName: String,
    val status: String,
    val createdAt: Long,
    val updatedAt: Long,
    val failureMessage: String = "",
)
