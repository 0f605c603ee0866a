package eu.calrenex.kmp.document.domain.parsing

/** Turns imported document bytes into a [DocumentImportResult]. */
interface DocumentRepository {
    /**
     * Failures are returned as DocumentImportResult cases rather than thrown.
     */
    suspend fun parseDocument(fileName: String, bytes: ByteArray): DocumentImportResult
}
