/*
 * Stores parsed documents as Room rows and rebuilds them on open. The outline is stored as JSON,
 * page offsets as comma-joined text, and a missing scan file as an empty string. Each save and
 * each delete then removes bookmarks and scan files that no remaining row refers to.
 */
package eu.calrenex.kmp.document.data.documents

import eu.calrenex.kmp.database.room.documents.DocumentBookmarkDao
import eu.calrenex.kmp.database.room.documents.ReadDocumentDao
import eu.calrenex.kmp.database.room.documents.ReadDocumentDto
import eu.calrenex.kmp.document.domain.documents.DocumentStore
import eu.calrenex.kmp.document.domain.parsing.DocumentScanRepository
import eu.calrenex.kmp.document.domain.parsing.ParsedDocument
import kotlin.time.Clock
import org.koin.core.annotation.Single

/**
 * The Room-backed [DocumentStore], keeping the [KEPT_DOCUMENTS] most recently opened documents,
 * each restored whole on open.
 */
@Single(binds = [DocumentStore::class])
internal class RoomDocumentStore(
    private val dao: ReadDocumentDao,
    private val bookmarks: DocumentBookmarkDao,
    private val scans: DocumentScanRepository,
    private val clock: Clock,
) : DocumentStore {
    override suspend fun save(document: ParsedDocument): String {
        // The id comes from content, or from title and scan file, so saving the same document
        // again overwrites its row instead of adding another.
        val id = documentIdOf(document)
        // The existing row's lastBlockIndex is carried over so a re-save keeps the reading
        // position; a new id starts at 0.
        dao.upsert(
            ReadDocumentDto(
                id = id,
                title = document.title,
                meta = document.description.toStoredText(),
                text = document.text,
                outlineJson = json.encodeToString(document.outline.map { it.toJson() }),
                pageCount = document.pageCount,
                pageOffsets = document.pageOffsets.joinToString(OFFSET_SEPARATOR),
                lastBlockIndex = dao.lastBlockIndexOf(id) ?: 0,
                scanFile = document.scanFileName.orEmpty(),
                openedAt = clock.now().toEpochMilliseconds(),
            ),
        )
        // Trimming comes before the cleanup below, so bookmarks and scans of rows trimmed here are
        // dropped in the same save.
        dao.trimTo(KEPT_DOCUMENTS)
        // Drop bookmarks of documents no longer stored, and scan files no stored row refers to.
        bookmarks.deleteOrphans()
        scans.forgetAllExcept(dao.scanFiles().toSet())
        return id
    }

    override suspend fun open(id: String): ParsedDocument? {
        // An unknown id returns null and leaves the store unchanged.
        val stored = dao.byId(id) ?: return null
        // Re-save to refresh openedAt.
        dao.upsert(stored.copy(openedAt = clock.now().toEpochMilliseconds()))
        // An empty offsets string splits to one blank entry, which toIntOrNull drops, giving an
        // empty list; a blank scanFile turns back into null.
        return ParsedDocument(
            title = stored.title,
            description = storedDescription(stored.meta),
            text = stored.text,
            outline = json.decodeFromString<List<OutlineEntryJson>>(stored.outlineJson)
                .map { it.toDomain() },
            pageCount = stored.pageCount,
            pageOffsets = stored.pageOffsets.split(OFFSET_SEPARATOR).mapNotNull { it.toIntOrNull() },
            scanFileName = stored.scanFile.ifBlank { null },
        )
    }

    override suspend fun delete(id: String) {
        dao.deleteById(id)
        bookmarks.deleteForDocument(id)
        // scanFiles is read after the row is deleted, so this document's scan file is no longer in
        // the keep set.
        scans.forgetAllExcept(dao.scanFiles().toSet())
    }
}
