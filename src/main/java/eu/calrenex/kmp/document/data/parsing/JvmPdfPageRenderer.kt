/*
 * Loads PDF bytes with PDFBox on the IO dispatcher and wraps the document in JvmRenderedPdfPages,
 * so pages can be drawn; a load failure is printed to stderr and returns null.
 */
package eu.calrenex.kmp.document.data.parsing

import eu.calrenex.kmp.document.domain.parsing.PdfPageRenderer
import eu.calrenex.kmp.document.domain.parsing.RenderedPdfPages
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.apache.pdfbox.Loader
import org.koin.core.annotation.Single

/** Opens a scan with PDFBox so its pages can be drawn. */
@Single(binds = [PdfPageRenderer::class])
class JvmPdfPageRenderer : PdfPageRenderer {
    override suspend fun open(bytes: ByteArray): RenderedPdfPages? =
        withContext(Dispatchers.IO) {
            // A malformed or unreadable PDF makes loadPDF throw; this turns that into null instead
            // of an exception.
            val document = runCatching { Loader.loadPDF(bytes) }.orNullReporting("opening a scan for drawing")
            document?.let(::JvmRenderedPdfPages)
        }
}
