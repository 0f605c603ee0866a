package eu.calrenex.kmp.document.data.parsing

import eu.calrenex.kmp.document.domain.parsing.DocumentScanRepository
import eu.calrenex.kmp.document.domain.parsing.PageRegion
import eu.calrenex.kmp.document.domain.parsing.PageTextRecognizer
import eu.calrenex.kmp.document.domain.parsing.PdfPageRenderer
import eu.calrenex.kmp.document.domain.parsing.RecognizedRegion
import eu.calrenex.kmp.document.domain.parsing.RegionReading
import eu.calrenex.kmp.document.domain.parsing.RegionTextOutcome
import eu.calrenex.kmp.document.domain.parsing.RenderedPdfPages
import eu.calrenex.kmp.files.AppFileStore
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.koin.core.annotation.Single

/**
 * Stores scanned PDFs, renders their pages and reads text out of page regions.
 */
@Single(binds = [DocumentScanRepository::class])
class DefaultDocumentScanRepository(
    private val files: AppFileStore,
    private val renderer: PdfPageRenderer,
    private val recognizer: PageTextRecognizer,
) : DocumentScanRepository {
    private val lock = Mutex()
    private var openName: String? = null
    private var openPages: RenderedPdfPages? = null
    private var readablePage: Pair<String, ByteArray>? = null

    /** Whether this platform can read text out of a scan at all. */
    override val canReadRegions: Boolean get() = recognizer.isSupported()

    override suspend fun keep(bytes: ByteArray): String? {
        // Only a file whose first page can be drawn is kept.
        val pages = renderer.open(bytes) ?: return null
        // The probe renders at a small width and closes the pages, whether or not drawing worked.
        val drawable = pages.use { it.pageCount > 0 && it.render(0, 320) != null }
        if (!drawable) return null

        // Naming by content hash makes the same bytes always map to one file, so keeping a scan
        // twice overwrites it.
        val name = contentHash(bytes) + ".pdf"
        files.write("scans", name, bytes)
        return name
    }

    override suspend fun pageImage(fileName: String, pageIndex: Int, targetWidthPx: Int): ByteArray? =
        lock.withLock {
            val pages = pagesOf(fileName) ?: return@withLock null
            // An index outside the page count yields null instead of reaching the renderer.
            if (pageIndex !in 0 until pages.pageCount) return@withLock null
            pages.render(pageIndex, targetWidthPx)
        }

    /**
     * Runs OCR over one page region and maps every word box onto the full page.
     */
    override suspend fun readRegion(fileName: String, pageIndex: Int, region: PageRegion): RegionReading {
        // Checked before rendering, so no page bitmap is drawn that nothing will read.
        if (!recognizer.isSupported()) return RegionReading.Unsupported
        val pageImage = readablePageImage(fileName, pageIndex) ?: return RegionReading.Failed
        return when (val outcome = recognizer.recognize(pageImage, region)) {
            is RegionTextOutcome.Read -> outcome.onPage(pageIndex, region)
            RegionTextOutcome.Unreadable -> RegionReading.Unreadable
            RegionTextOutcome.Unsupported -> RegionReading.Unsupported
            RegionTextOutcome.Failed -> RegionReading.Failed
        }
    }

    private fun RegionTextOutcome.Read.onPage(
        pageIndex: Int,
        region: PageRegion,
    ): RegionReading {
        // Each word box is moved from region coordinates into full-page coordinates.
        val onPage = words.map { word -> word.copy(box = word.box.within(region)) }
        return when {
            // OCR ran but found no words.
            onPage.isEmpty() -> RegionReading.Unreadable
            else -> RegionReading.Read(
                RecognizedRegion(
                    pageIndex = pageIndex,
                    bounds = region,
                    // Word boxes keep recognition order; the text is assembled
                    // from the recognized words separately.
                    words = onPage,
                    text = assembleRecognized(words),
                ),
            )
        }
    }

    private suspend fun readablePageImage(fileName: String, pageIndex: Int): ByteArray? {
        val key = "$fileName#$pageIndex"
        // The key joins name and page, so page 2 of one file never matches page 2 of another.
        readablePage?.takeIf { it.first == key }?.let { return it.second }
        // Rendered wide for recognition; only the last rendered page is cached.
        val image = pageImage(fileName, pageIndex, 2400) ?: return null
        // Replaces the single cached image; reading a different page discards the earlier one.
        readablePage = key to image
        return image
    }

    override suspend fun forgetAllExcept(keep: Set<String>) {
        // The listing happens outside the lock; only closing and deleting need to exclude page
        // rendering.
        val gone = files.list("scans").map { it.name }.filterNot { it in keep }
        if (gone.isEmpty()) return

        lock.withLock {
            // The open document is closed before its file is deleted, so no later render reads a
            // removed scan.
            if (openName in gone) closeOpen()
            gone.forEach { files.delete("scans", it) }
        }
    }

    private suspend fun pagesOf(fileName: String): RenderedPdfPages? {
        // A cached document is reused only when the name matches; any other name closes it first,
        // so at most one rendered PDF is open at a time.
        openPages?.takeIf { openName == fileName }?.let { return it }

        // Closing also drops the cached recognition image, so a reading never comes from another
        // file's page.
        closeOpen()
        val bytes = files.read("scans", fileName) ?: return null
        return renderer.open(bytes)?.also {
            openName = fileName
            openPages = it
        }
    }

    private fun closeOpen() {
        openPages?.close()
        openPages = null
        openName = null
        readablePage = null
    }
}

/**
 * A pure function of the bytes: the 64-bit FNV-1a hash of the content, rendered as unsigned hex.
 * The same document yields the same value on every platform.
 */
fun contentHash(bytes: ByteArray): String {
    var hash = FNV_OFFSET_BASIS
    for (byte in bytes) {
        // Masking keeps a negative byte from sign-extending into the upper bits; without it 0x80
        // would xor in 0xFFFFFFFFFFFFFF80.
        hash = hash xor (byte.toLong() and BYTE_MASK)
        // Multiplication wraps modulo 2^64 on Long, which is the overflow the hash relies on.
        hash *= FNV_PRIME
    }
    // Reading as ULong keeps the hex unsigned, so no minus sign appears.
    return hash.toULong().toString(radix = 16)
}

/** Folder name for stored scans. */
private const val SCAN_FOLDER = "scans"

// Render widths: a small probe render and the full-width OCR page render.
private const val PROBE_WIDTH_PX = 320
private const val OCR_PAGE_WIDTH_PX = 2400

private const val FNV_OFFSET_BASIS = -0x340d631b7bdddcdbL

private const val FNV_PRIME = 0x100000001b3L

private const val BYTE_MASK = 0xFFL
