package eu.calrenex.kmp.reading.ui

/**
 * Cross-feature signal for the reading feature, e.g. a request to open a document.
 */
sealed interface ReadingTrigger {
    /**
     * Carries only the id; the receiving feature resolves the document from it.
     */
    data class OpenDocument(val documentId: String) : ReadingTrigger
}
