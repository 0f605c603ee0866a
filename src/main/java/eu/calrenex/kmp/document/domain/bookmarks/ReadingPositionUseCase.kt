/*
 * Reads a document's saved reading position, a block index, from the position repository.
 */
package eu.calrenex.kmp.document.domain.bookmarks

import org.koin.core.annotation.Factory

@Factory
class ReadingPositionUseCase(private val repository: ReadingPositionRepository) {

    suspend operator fun invoke(documentId: String): Int? = repository.position(documentId)
}
