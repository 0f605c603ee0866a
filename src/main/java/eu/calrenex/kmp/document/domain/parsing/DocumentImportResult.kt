package eu.calrenex.kmp.document.domain.parsing

/** The result of importing a document. */
sealed interface DocumentImportResult {
    /** The document parsed into [document]. */
    data class Success(val document: ParsedDocument) : DocumentImportResult

    /** The file is a known format but carries no extractable text. */
    data class NoText(val format: DocumentFormat) : DocumentImportResult

    /** The bytes could not be read as a valid document of the claimed format. */
    data object Unreadable : DocumentImportResult

    /** The file's format is not one the pipeline handles. */
    data object UnsupportedFormat : DocumentImportResult
}
