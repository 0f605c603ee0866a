package eu.calrenex.kmp.document.domain.parsing

/**
 * Port for extracting document content from a Word file, with no platform-specific types in its
 * signature.
 */
interface WordTextExtractor {
    /** Extracts the document content from [bytes]. */
    suspend fun extract(bytes: ByteArray): ExtractionOutcome<ExtractedWordDocument>
}
