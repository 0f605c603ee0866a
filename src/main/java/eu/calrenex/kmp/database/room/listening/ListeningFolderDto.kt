package eu.calrenex.kmp.database.room.listening

import androidx.room3.Entity
import androidx.room3.PrimaryKey
import kotlinx.serialization.Serializable

/**
 * A user-named folder of saved videos; videos point at it through their folderId.
 */
@Serializable
@Entity(tableName = "listening_folders")
data class ListeningFolderDto(
    @PrimaryKey val id: String,
    val name: String,
    val createdAt: Long,
)
