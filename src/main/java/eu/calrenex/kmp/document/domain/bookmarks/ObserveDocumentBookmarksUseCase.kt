/*
 * Exposes one document's bookmarks as a flow by delegating to the bookmark repository.
 */
package eu.calrenex.kmp.document.domain.bookmarks

import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Factory

@Factory
class ObserveDocumentBookmarksUseCase(private val repository: DocumentBookmarkRepository) {

    /**
     * Adds no filtering or sorting; the list comes unchanged from the repository.
     */
    operator fun invoke(documentId: String): Flow<List<DocumentBookmark>> =
        repository.observeBookmarks(documentId)
}
