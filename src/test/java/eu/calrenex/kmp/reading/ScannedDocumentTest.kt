/*
 * Imports a PDF whose only page content is an image, checks that it is kept as a scan, and drives
 * region reading through documentScreenActions. scannedPdf draws the lines with Java2D onto a
 * white bitmap in A4 proportions and stretches that bitmap over an A4 page, so fractions of the
 * page match fractions of the image. The reader state stays live through a collector on watching.
 * The actions render page images, send dragged regions to the recognizer, and keep the regions
 * they have read for each page.
 */
package eu.calrenex.kmp.reading

import eu.calrenex.kmp.document.domain.parsing.DocumentDescription
import eu.calrenex.kmp.document.domain.parsing.DocumentKind
import eu.calrenex.kmp.document.domain.parsing.PageRegion
import eu.calrenex.kmp.document.domain.parsing.RegionReading
import eu.calrenex.kmp.document.ui.document.DocumentViewModel
import eu.calrenex.kmp.document.ui.document.documentScreenActions
import eu.calrenex.kmp.dictionary.ui.panel.LookupPanelViewModel
import eu.calrenex.kmp.llm.TutorApp
import eu.calrenex.kmp.reading.ui.ReadingTrigger
import eu.calrenex.kmp.reading.ui.library.StartPageViewModel
import java.awt.Color
import java.awt.Font
import java.awt.RenderingHints
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.nio.file.Path
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.PDPageContentStream
import org.apache.pdfbox.pdmodel.common.PDRectangle
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import org.koin.core.parameter.parametersOf

/**
 * A scanned PDF (page images, no text layer) is kept as a scan, its pages drawn, and the
 * text of a dragged region read by tesseract (Debian tesseract-ocr + tesseract-ocr-deu on PATH).
 */
class ScannedDocumentTest {
    @TempDir
    lateinit var home: Path
    private lateinit var app: TutorApp
    private val watching = CoroutineScope(Dispatchers.Default)

    @BeforeEach
    fun start() {
        app = readingApp(home)
    }

    @AfterEach
    fun stop() {
        watching.cancel()
        app.close()
    }

    /** A one-page PDF holding only a picture of [lines], printed large in the upper half of the page. */
    private fun scannedPdf(vararg lines: String): ByteArray {
        // 1240 by 1754 pixels keeps A4's 1 to 1.414 shape, so stretching the image over the media
        // box does not distort it.
        val image = BufferedImage(1240, 1754, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply {
            color = Color.WHITE
            fillRect(0, 0, image.width, image.height)
            color = Color.BLACK
            setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON)
            font = Font(Font.SERIF, Font.PLAIN, 56)
            // The baselines fall at 300 and 410 pixels, that is 300/1754 ≈ 0.17 and 410/1754 ≈
            // 0.23 of the height, so each 56-point line sits in its own band.
            lines.forEachIndexed { i, line -> drawString(line, 120, 300 + i * 110) }
            dispose()
        }
        return PDDocument().use { document ->
            val page = PDPage(PDRectangle.A4)
            document.addPage(page)
            val picture = LosslessFactory.createFromImage(document, image)
            // The picture covers the whole media box and nothing else is written, so the page has
            // no text layer.
            PDPageContentStream(document, page).use { it.drawImage(picture, 0f, 0f, page.mediaBox.width, page.mediaBox.height) }
            ByteArrayOutputStream().also { document.save(it) }.toByteArray()
        }
    }

    @Test
    fun `a scanned page is shown and a dragged region is read and looked up`() = runBlocking {
        val library = app.koin.get<StartPageViewModel>()
        library.loadDocument("Scan.pdf", scannedPdf("Der Hund schläft im Garten.", "Die Katze sitzt auf dem Dach."))
        val id = (withTimeout(20_000) { library.triggers.received.first() } as ReadingTrigger.OpenDocument).documentId
        val entry = withTimeout(10_000) { library.state.first { s -> s.history.any { it.id == id } } }.history.single()
        // The scan's description counts its one page.
        assertEquals(DocumentDescription(DocumentKind.SCAN, 1), entry.description)

        val reader = app.koin.get<DocumentViewModel> { parametersOf(id) }
        watching.launch { reader.state.collect {} }
        val state = withTimeout(10_000) { reader.state.first { it.reader.blocks.isNotEmpty() } }
        assertTrue(state.document.isScan)
        // The single page gives a single block that points at page image 0.
        assertEquals(listOf(0), state.reader.blocks.map { it.pageImageIndex })

        val lookup = app.koin.get<LookupPanelViewModel>()
        val actions = documentScreenActions(reader, lookup) {}
        // Renders page 0 at 600 pixels wide, which the check expects back; a null result would
        // fail assertNotNull.
        val page = withTimeout(20_000) { actions.pageImage(0, 600) }
        assertNotNull(page)
        assertEquals(600, page!!.width)
        assertTrue(actions.canReadRegions)

        // The drag over the first printed line, in page fractions.
        val reading = withTimeout(60_000) { actions.readRegion(0, PageRegion(0.05f, 0.12f, 0.95f, 0.20f)) }
        // The band from 0.12 to 0.20 holds the first baseline at about 0.17 and ends above the
        // second line's capitals, which start near 0.21, so only the first sentence is read.
        assertTrue(reading is RegionReading.Read, reading.toString())
        val region = (reading as RegionReading.Read).region
        assertTrue("Hund" in region.text && "Garten" in region.text, region.text)
        assertTrue("Katze" !in region.text, region.text)
        // Word boxes are given in page fractions and each one must lie inside the dragged band.
        assertTrue(region.words.all { it.box.top >= 0.12f && it.box.bottom <= 0.20f }, region.words.toString())
        // The region read is kept, so readRegions for page 0 returns exactly that region.
        assertEquals(listOf(region), actions.readRegions(0))

        // A region too small to hold a word is not sent to the recognizer.
        assertEquals(RegionReading.Unreadable, actions.readRegion(0, PageRegion(0.5f, 0.5f, 0.51f, 0.9f)))
    }
}
