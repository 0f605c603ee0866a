/*
 * Maps one writing submission to a row of the Room table writing_submissions keyed by id, and is
 * also serializable with kotlinx.serialization.
 */
package eu.calrenex.kmp.database.room.writing

import androidx.room3.Entity
import androidx.room3.PrimaryKey
import kotlinx.serialization.Serializable

/**
 * Because reviewJson has a default, callers may omit it, and kotlinx.serialization accepts JSON
 * without that field.
 */
@Entity(tableName = "writing_submissions")
@Serializable
data class WritingSubmissionDto(
    @PrimaryKey val id: String,
    val topicId: String,
    val topicTitle: String,
    val text: String,
    val createdAt: Long,
    /** Optional serialized review (JSON); empty when absent. */
    val reviewJson: String = "",
)
