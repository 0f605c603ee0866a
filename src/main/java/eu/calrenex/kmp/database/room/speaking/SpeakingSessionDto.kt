/*
 * Maps one speaking session to a Room table row, keyed by its string id, and lets
 * kotlinx.serialization convert it too.
 */
package eu.calrenex.kmp.database.room.speaking

import androidx.room3.ColumnInfo
import androidx.room3.Entity
import androidx.room3.PrimaryKey
import kotlinx.serialization.Serializable

/**
 * The last three columns default to an empty string both in Kotlin and in SQL.
 */
@Entity(tableName = "speaking_sessions")
@Serializable
data class SpeakingSessionDto(
    @PrimaryKey
    val id: String,
    val topicId: String,
    val startedAt: Long,
    @ColumnInfo(defaultValue = "")
    val topicTitle: String = "",
    @ColumnInfo(defaultValue = "")
    val level: String = "",
    @ColumnInfo(defaultValue = "")
    val feedbackJson: String = ""
)
