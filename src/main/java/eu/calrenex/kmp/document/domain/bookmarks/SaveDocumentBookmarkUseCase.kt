/*
 * Stores a bookmark by passing its block index, optional page number and excerpt to the bookmark
 * repository.
 */
package eu.calrenex.kmp.document.domain.bookmarks

import org.koin.core.annotation.Factory

@Factory
class SaveDocumentBookmarkUseCase(private val repository: DocumentBookmarkRepository) {

    suspend operator fun invoke(documentId: String, blockIndex: Int, pageNumber: Int?, excerpt: String) =
        repository.save(documentId, blockIndex, pageNumber, excerpt)
}
