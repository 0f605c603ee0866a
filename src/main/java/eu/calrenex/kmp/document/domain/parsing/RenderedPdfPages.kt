package eu.calrenex.kmp.document.domain.parsing

/**
 * An open rendering session over a single PDF, allowing individual pages to be rendered on
 * demand. The session must be closed via [close].
 */
interface RenderedPdfPages : AutoCloseable {
    /** The number of pages in the document. */
    val pageCount: Int

    /**
     * Renders the page at zero-based [pageIndex] scaled to [targetWidthPx], or returns `null`
     * when the page cannot be rendered.
     */
    suspend fun render(pageIndex: Int, targetWidthPx: Int): ByteArray?
}
