/*
 * Describes one saved video as a row of the Room table "listening_videos", also serializable with
 * kotlinx.serialization.
 */
package eu.calrenex.kmp.database.room.listening

import androidx.room3.Entity
import androidx.room3.PrimaryKey
import kotlinx.serialization.Serializable

/**
 * Each row needs a distinct id; folderId defaults to null when no folder is given.
 */
@Serializable
@Entity(tableName = "listening_videos")
data class SavedVideoDto(
    @PrimaryKey val id: String,
    val url: String,
    val title: String,
    val channel: String,
    val durationSeconds: Long,
    val thumbnailUrl: String,
    val savedAt: Long,
    val folderId: String? = null
)
