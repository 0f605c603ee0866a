package eu.calrenex.kmp.document.domain.parsing

/**
 * Extracts the readable text and navigation of a PDF.
 */
interface PdfTextExtractor {
    /** Extracts [bytes] (a whole PDF file) into an [ExtractionOutcome]. */
    suspend fun extract(bytes: ByteArray): ExtractionOutcome<ExtractedPdf>
}
