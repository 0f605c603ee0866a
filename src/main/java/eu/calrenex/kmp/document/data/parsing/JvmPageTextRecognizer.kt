package eu.calrenex.kmp.document.data.parsing

import eu.calrenex.kmp.document.domain.parsing.PageRegion
import eu.calrenex.kmp.document.domain.parsing.PageTextRecognizer
import eu.calrenex.kmp.document.domain.parsing.RegionTextOutcome
import io.ktor.client.HttpClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.koin.core.annotation.Single

/**
 * Reads the text inside a region of a rendered page by running the Tesseract command-line tool
 * built for the host OS. Support is answered from the build table for the host's OS and
 * architecture. The executable is resolved lazily and reused once found.
 */
@Single(binds = [PageTextRecognizer::class])
class JvmPageTextRecognizer(
    private val httpClient: HttpClient,
) : PageTextRecognizer {
    override fun isSupported(): Boolean =
        tesseractBuildFor(System.getProperty("os.name"), System.getProperty("os.arch")) != null

    /**
     * Serialises recognitions and guards tool; resolution runs under it, so only one resolution is
     * ever in flight.
     */
    private val lock = Mutex()
    private var tool: TesseractTool? = null

    override suspend fun recognize(
        pagePng: ByteArray,
        region: PageRegion,
    ): RegionTextOutcome =
        lock.withLock {
            // A failed resolution leaves tool null, so the next call tries again.
            val tesseract = resolved() ?: return RegionTextOutcome.Unsupported
            // Image decoding and waiting on the process block, so they run on the IO dispatcher.
            withContext(Dispatchers.IO) {
                val crop = cropped(pagePng, region) ?: return@withContext RegionTextOutcome.Failed
                val tsv = runTesseract(tesseract, crop.png) ?: return@withContext RegionTextOutcome.Failed
                val words = recognizedWordsFrom(tsv, crop.width, crop.height)
                // An empty word list counts as Unreadable, not Failed: the process ran but found
                // nothing.
                if (words.isEmpty()) RegionTextOutcome.Unreadable else RegionTextOutcome.Read(words)
            }
        }

    /**
     * Only a found tool is cached; null is never remembered.
     */
    private suspend fun resolved(): TesseractTool? =
        tool ?: TesseractRuntime.resolve(httpClient).also { tool = it }
}
