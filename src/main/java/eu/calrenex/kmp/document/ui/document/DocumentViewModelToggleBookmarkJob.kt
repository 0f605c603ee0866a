/*
 * Toggles the bookmark on one block: a non-null existing bookmark is removed by its id, and
 * otherwise a new one is saved for the block with its page number.
 */
package eu.calrenex.kmp.document.ui.document

import eu.calrenex.kmp.document.domain.bookmarks.DocumentBookmark

/** Adds or removes a bookmark at [blockIndex], depending on [existing]. */
private suspend fun DocumentViewModel.toggleBookmarkJob(
    existing: DocumentBookmark?,
    documentId: String,
    blockIndex: Int,
    current: DocumentScreenUiState,
) {
    if (existing != null) {
        removeDocumentBookmark(existing.id)
    } else {
        // An index beyond current.reader.blocks gives an empty snippet instead of throwing.
        saveDocumentBookmark(
            documentId = documentId,
            blockIndex = blockIndex,
            pageNumber = pageNumberAt(blockIndex),
            snippet = current.reader.blocks.getOrNull(blockIndex)?.text.orEmpty(),
        )
    }
}
