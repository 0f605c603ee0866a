/*
 * Renders single pages of an already opened PDDocument to PNG bytes at a requested width. The
 * instance owns the document: close releases it, so render must not be called after close.
 * pageCount is read once, at construction.
 */
package eu.calrenex.kmp.document.data.parsing

import eu.calrenex.kmp.document.domain.parsing.RenderedPdfPages
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.rendering.ImageType
import org.apache.pdfbox.rendering.PDFRenderer
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

internal class JvmRenderedPdfPages(private val document: PDDocument) : RenderedPdfPages {

    /**
     * One renderer is reused for every page of this document.
     */
    private val renderer = PDFRenderer(document)

    override val pageCount: Int = document.numberOfPages

    override suspend fun render(pageIndex: Int, targetWidthPx: Int): ByteArray? =
        withContext(Dispatchers.IO) {
            // Any exception, including an out-of-range zero-based pageIndex or a missing PNG
            // writer, is caught here and passed to orNullReporting with a one-based page number in
            // its message.
            runCatching {
                val pageWidth = document.getPage(pageIndex).cropBox.width
                // ImageType.RGB renders without an alpha channel.
                val rendered = renderer.renderImage(
                    pageIndex, scaleFor(pageWidth, targetWidthPx), ImageType.RGB,
                )
                ByteArrayOutputStream().also { out ->
                    // ImageIO.write returns false when no writer handles the format.
                    check(ImageIO.write(rendered, "png", out)) { "no PNG writer is registered" }
                }.toByteArray()
            }.orNullReporting("drawing page ${pageIndex + 1} of a scan")
        }

    // Failures while closing are ignored.
    override fun close() {
        runCatching { document.close() }
    }
}
