package eu.calrenex.kmp.document.domain.bookmarks

/**
 * The current reading position — a single block index.
 */
interface ReadingPositionRepository {
    suspend fun savePosition(documentId: String, blockIndex: Int)

    /**
     * Nullable, so callers must handle a document that has no saved position.
     */
    suspend fun position(documentId: String): Int?
}
