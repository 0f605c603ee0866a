package eu.calrenex.kmp.document.data.bookmarks

import eu.calrenex.kmp.database.room.documents.ReadDocumentDao
import eu.calrenex.kmp.document.domain.bookmarks.ReadingPositionRepository
import org.koin.core.annotation.Single

/** Persists the reader's last block index on the tracked row; an unknown position reads as 0. */
@Single(binds = [ReadingPositionRepository::class])
class RoomReadingPositionRepository(
    private val dao: ReadDocumentDao,
) : ReadingPositionRepository {

    override suspend fun savePosition(documentId: String, blockIndex: Int) {
        dao.updateLastBlockIndex(documentId, blockIndex)
    }

    /**
     * A missing value and a saved index of 0 both return 0, so reading starts at the first block
     * either way.
     */
    override suspend fun position(documentId: String): Int = dao.lastBlockIndexOf(documentId) ?: 0
}
