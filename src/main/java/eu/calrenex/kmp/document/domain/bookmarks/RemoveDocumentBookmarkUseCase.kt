/*
 * Deletes a single bookmark by bookmark id, not document id, through the repository.
 */
package eu.calrenex.kmp.document.domain.bookmarks

import org.koin.core.annotation.Factory

@Factory
class RemoveDocumentBookmarkUseCase(private val repository: DocumentBookmarkRepository) {

    suspend operator fun invoke(id: String) = repository.remove(id)
}
