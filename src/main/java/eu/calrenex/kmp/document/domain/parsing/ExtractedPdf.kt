package eu.calrenex.kmp.document.domain.parsing

/**
 * Text extracted from a PDF: [pages] holds one string per page, and [bookmarks] is the embedded
 * outline (empty when the PDF has none).
 */
data class ExtractedPdf(val pages: List<String>, val bookmarks: List<PdfBookmark> = emptyList())
