/*
 * Defines the Room table of words that belong to an import job, also serializable with
 * kotlinx.serialization.
 */
package eu.calrenex.kmp.database.room.imports

import androidx.room3.Entity
import androidx.room3.ForeignKey
import androidx.room3.Index
import androidx.room3.PrimaryKey
import kotlinx.serialization.Serializable

/**
 * Deleting a parent job also deletes its words through CASCADE, and the jobId-plus-status index
 * serves queries for one job's words by status.
 */
@Entity(
    tableName = "import_job_words",
    indices = [
        Index(value = ["jobId"]),
        Index(value = ["jobId", "status"])
    ],
    foreignKeys = [
        ForeignKey(
            entity = ImportJobDto::class,
            parentColumns = ["id"],
            childColumns = ["jobId"],
            onDelete = ForeignKey.CASCADE
        )
    ]
)
/**
 * With id left at 0, Room assigns a new key on insert.
 */
@Serializable
data class ImportJobWordDto(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val jobId: String,
    val position: Int,
    val word: String,
    val status: String,
    val note: String = ""
)
