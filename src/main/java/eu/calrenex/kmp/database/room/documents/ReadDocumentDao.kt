package eu.calrenex.kmp.database.room.documents

import androidx.room3.Dao
import androidx.room3.Insert
import androidx.room3.OnConflictStrategy
import androidx.room3.Query

import kotlinx.coroutines.flow.Flow

@Dao
interface ReadDocumentDao {
    /**
     * REPLACE deletes and reinserts a conflicting row, so every column, including lastBlockIndex,
     * takes the passed value.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(document: ReadDocumentDto)

    /** Recent-first library list, including how many bookmarks each document has. */
    @Query(
        "SELECT id, title, meta, openedAt, " +
            "(SELECT COUNT(*) FROM document_bookmarks WHERE documentId = read_documents.id) AS bookmarkCount " +
            "FROM read_documents ORDER BY openedAt DESC",
    )
    /**
     * The bookmark count is a correlated subquery, so a document without bookmarks reports zero,
     * not null.
     */
    fun observeSummaries(): Flow<List<ReadDocumentSummary>>

    @Query("SELECT * FROM read_documents WHERE id = :id")
    suspend fun byId(id: String): ReadDocumentDto?

    /** The saved reading position for a document, or null if there is none. */
    @Query("SELECT lastBlockIndex FROM read_documents WHERE id = :id")
    suspend fun lastBlockIndexOf(id: String): Int?

    /** Persists the reading position; updates no row if the document isn't saved. */
    @Query("UPDATE read_documents SET lastBlockIndex = :blockIndex WHERE id = :id")
    suspend fun updateLastBlockIndex(id: String, blockIndex: Int)

    /** Deletes a single document. */
    @Query("DELETE FROM read_documents WHERE id = :id")
    suspend fun deleteById(id: String)

    /** The scan-file paths of all documents that have one. */
    @Query("SELECT scanFile FROM read_documents WHERE scanFile != ''")
    suspend fun scanFiles(): List<String>

    /**
     * Keeps only the [keep] most-recently-opened documents, deleting the rest.
     */
    @Query(
        "DELETE FROM read_documents WHERE id NOT IN " +
            "(SELECT id FROM read_documents ORDER BY openedAt DESC LIMIT :keep)",
    )
    /**
     * Documents beyond the newest keep by openedAt are deleted. Their bookmarks stay in
     * document_bookmarks unless a foreign key removes them. A keep of zero empties the table.
     */
    suspend fun trimTo(keep: Int)
}
