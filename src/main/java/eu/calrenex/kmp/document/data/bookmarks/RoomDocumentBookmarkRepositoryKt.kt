@file:JvmName("RoomDocumentBookmarkRepositoryKt")

package eu.calrenex.kmp.document.data.bookmarks

import eu.calrenex.kmp.database.room.documents.DocumentBookmarkDto
import eu.calrenex.kmp.document.domain.bookmarks.DocumentBookmark
import kotlin.time.Instant

private const val EXCERPT_LIMIT = 90

/** Stable per-document unique id so the same paragraph is never bookmarked twice. */
fun bookmarkIdOf(documentId: String, blockIndex: Int): String = "$documentId@$blockIndex"

/** Collapses whitespace and trims to a short single-line snippet (with an ellipsis when cut). */
internal fun excerptOf(text: String): String {
    // Runs of whitespace, including newlines, become one space, so the excerpt is a single line.
    // Blank input yields "".
    val collapsed = text.trim().replace(Regex("\\s+"), " ")
    if (collapsed.length <= EXCERPT_LIMIT) return collapsed
    // For example, 200 collapsed chars are cut to the first 90, then back to the last space inside
    // them.
    val cut = collapsed.take(EXCERPT_LIMIT)
    val lastSpace = cut.lastIndexOf(' ')
    // With no space after index 0, the cut falls mid-word at exactly 90 chars. The ellipsis adds
    // one char beyond that length.
    return (if (lastSpace > 0) cut.take(lastSpace) else cut).trimEnd() + "…"
}

internal fun DocumentBookmarkDto.toDomain(): DocumentBookmark = DocumentBookmark(
    id = id,
    documentId = documentId,
    blockIndex = blockIndex,
    pageNumber = pageNumber,
    excerpt = excerpt,
    createdAt = Instant.fromEpochMilliseconds(createdAt),
)
