/*
 * Turns bookmark rows from the DAO into domain bookmarks for observers, and writes bookmarks
 * through an upsert keyed by document id and block index. Saving the same block again replaces its
 * row, refreshing the excerpt and creation time instead of adding a second bookmark. Removal
 * deletes by that same composite id.
 */
package eu.calrenex.kmp.document.data.bookmarks

import eu.calrenex.kmp.database.room.documents.DocumentBookmarkDao
import eu.calrenex.kmp.database.room.documents.DocumentBookmarkDto
import eu.calrenex.kmp.document.domain.bookmarks.DocumentBookmark
import eu.calrenex.kmp.document.domain.bookmarks.DocumentBookmarkRepository
import kotlin.time.Clock
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Single

/**
 * Persists manual bookmarks to the Room database; the Room table is what the UI observes.
 */
@Single(binds = [DocumentBookmarkRepository::class])
class RoomDocumentBookmarkRepository(
    private val dao: DocumentBookmarkDao,
    private val clock: Clock,
) : DocumentBookmarkRepository {

    /**
     * Each list the DAO emits is converted row by row, so observers receive domain objects only.
     */
    override fun observeBookmarks(documentId: String): Flow<List<DocumentBookmark>> =
        dao.observeForDocument(documentId).map { rows -> rows.map { it.toDomain() } }

    override suspend fun save(documentId: String, blockIndex: Int, pageNumber: Int?, excerpt: String) {
        val now = clock.now()
        // For block 3 of document "doc" the id is "doc@3", so this upsert overwrites any earlier
        // bookmark on that block.
        dao.upsert(
            DocumentBookmarkDto(
                id = bookmarkIdOf(documentId, blockIndex),
                documentId = documentId,
                blockIndex = blockIndex,
                pageNumber = pageNumber,
                excerpt = excerptOf(excerpt),
                createdAt = now.toEpochMilliseconds(),
            ),
        )
    }

    override suspend fun remove(id: String) {
        dao.deleteById(id)
    }

}
