package eu.calrenex.kmp.database.room.documents

import androidx.room3.Entity
import androidx.room3.Index
import androidx.room3.PrimaryKey

import kotlinx.serialization.Serializable

/**
 * Room projection of a bookmarked moment inside a document.
 * A bookmark pins a [blockIndex] plus a short [excerpt] snippet.
 */
@Serializable
@Entity(
    tableName = "document_bookmarks",
    indices = [Index("documentId")],
)
/**
 * The documentId index serves the per-document bookmark count subquery. Rows are keyed by id
 * alone, so one document can hold many bookmarks.
 */
data class DocumentBookmarkDto(
    @PrimaryKey val id: String,
    val documentId: String,
    val blockIndex: Int,
    val pageNumber: Int?,
    val excerpt: String,
    val createdAt: Long,
)
