package eu.calrenex.kmp.document.domain.parsing

import org.koin.core.annotation.Factory

/**
 * Import one document file: hands the file name and bytes to the repository and returns its
 * [DocumentImportResult].
 */
@Factory
class ParseDocumentUseCase(private val repository: DocumentRepository) {
    /**
     * The use case adds no checks or mapping; an empty file or bad bytes produce whatever result
     * the repository returns.
     */
    suspend fun file(fileName: String, bytes: ByteArray): DocumentImportResult =
        repository.parseDocument(fileName, bytes)
}
