/*
 * Stores per-document bookmarks: a replacing upsert writes them, a Flow streams one document's
 * set, and three deletes remove rows by id, by document, or as orphans.
 */
package eu.calrenex.kmp.database.room.documents

import androidx.room3.Dao
import androidx.room3.Insert
import androidx.room3.OnConflictStrategy
import androidx.room3.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface DocumentBookmarkDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(bookmark: DocumentBookmarkDto)

    /**
     * Room re-emits the list when document_bookmarks changes, and an unknown documentId gives an
     * empty list.
     */
    @Query("SELECT * FROM document_bookmarks WHERE documentId = :documentId ORDER BY blockIndex ASC")
    fun observeForDocument(documentId: String): Flow<List<DocumentBookmarkDto>>

    @Query("DELETE FROM document_bookmarks WHERE id = :id")
    suspend fun deleteById(id: String)

    @Query("DELETE FROM document_bookmarks WHERE documentId = :documentId")
    suspend fun deleteForDocument(documentId: String)

    /** Removes bookmark rows whose parent document no longer exists. */
    @Query("DELETE FROM document_bookmarks WHERE documentId NOT IN (SELECT id FROM read_documents)")
    suspend fun deleteOrphans()
}
