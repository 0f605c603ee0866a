package eu.calrenex.kmp.database.room.speaking

import androidx.room3.Entity
import androidx.room3.ForeignKey
import androidx.room3.Index
import androidx.room3.PrimaryKey
import kotlinx.serialization.Serializable

/**
 * One turn of a speaking session; deleting the session deletes its messages through the cascade.
 * An id of 0 lets Room generate the key on insert.
 */
@Serializable
@Entity(
    tableName = "speaking_messages",
    indices = [Index(value = ["sessionId"])],
    foreignKeys = [
        ForeignKey(
            entity = SpeakingSessionDto::class,
            parentColumns = ["id"],
            childColumns = ["sessionId"],
            onDelete = ForeignKey.CASCADE,
        ),
    ],
)
/**
 * orderIndex sets the order of turns within a session. The index on sessionId serves the
 * per-session message queries and counts.
 */
data class SpeakingMessageDto(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val sessionId: String,
    val role: String,
    val text: String,
    val orderIndex: Int,
)
