/*
 * Records a document's current block index through the position repository, separate from user
 * bookmarks.
 */
package eu.calrenex.kmp.document.domain.bookmarks

import org.koin.core.annotation.Factory

@Factory
class SaveReadingPositionUseCase(private val repository: ReadingPositionRepository) {

    suspend operator fun invoke(documentId: String, blockIndex: Int) =
        repository.savePosition(documentId, blockIndex)
}
