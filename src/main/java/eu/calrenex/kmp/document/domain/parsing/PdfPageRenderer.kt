package eu.calrenex.kmp.document.domain.parsing

/**
 * Renders a PDF's pages to images for the Reader; the counterpart of the text-extraction
 * [PdfTextExtractor].
 */
interface PdfPageRenderer {
    /** Opens [bytes] for page rendering, or null when they are no readable PDF. */
    suspend fun open(bytes: ByteArray): RenderedPdfPages?
}
