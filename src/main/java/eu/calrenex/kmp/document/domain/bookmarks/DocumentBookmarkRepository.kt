package eu.calrenex.kmp.document.domain.bookmarks

import kotlinx.coroutines.flow.Flow

/**
 * Per-document bookmarks (explicit, user curated — a single current position
 * is [eu.calrenex.kmp.document.domain.bookmarks.ReadingPositionRepository]).
 */
interface DocumentBookmarkRepository {
    /**
     * Emits the document's bookmark list again whenever it changes.
     */
    fun observeBookmarks(documentId: String): Flow<List<DocumentBookmark>>

    /**
     * Callers pass no id or creation time, so the repository has to assign both to each new
     * bookmark.
     */
    suspend fun save(documentId: String, blockIndex: Int, pageNumber: Int?, excerpt: String)

    suspend fun remove(id: String)
}
