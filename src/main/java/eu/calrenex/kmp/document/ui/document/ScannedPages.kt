package eu.calrenex.kmp.document.ui.document

import androidx.compose.ui.graphics.ImageBitmap
import eu.calrenex.kmp.document.domain.parsing.DocumentPageImageUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.jetbrains.compose.resources.decodeToImageBitmap

/**
 * The drawn pages the reader shows, kept per document, so a page asked for again at the same width
 * is not drawn or decoded again.
 *
 * Starts fresh each time a document is opened, holds only the most recently used pages, and ignores
 * an answer that arrives after another document was opened.
 */
class ScannedPages(
  private val pageImage: DocumentPageImageUseCase,
  private val decodeDispatcher: CoroutineDispatcher,
) {

  private val kept = LinkedHashMap<String, ImageBitmap>()
  private var fileName: String? = null

  /** Opens a document, clearing whatever the last one left kept. */
  fun open(scanFileName: String?) {
    fileName = scanFileName
    kept.clear()
  }

  /**
   * The page drawn to [widthPx], or null if no document is open, nothing was drawn, or another
   * document was opened meanwhile.
   */
  suspend operator fun invoke(pageIndex: Int, widthPx: Int): ImageBitmap? {
    val scan = fileName ?: return null
    // The width is part of the key, so one page drawn at two widths is kept twice.
    val key = "$scan#$pageIndex#$widthPx"
    val held = kept[key]
    if (held != null) {
      keep(key, held)
      return held
    }

    val drawn = pageImage(scan, pageIndex, widthPx) ?: return null
    // Drop the drawing if another document was opened while it was drawn.
    if (fileName != scan) return null
    // Decoding runs on the given dispatcher, and the document is not checked again after it.
    val decoded = withContext(decodeDispatcher) { drawn.decodeToImageBitmap() }
    keep(key, decoded)
    return decoded
  }

  private fun keep(key: String, page: ImageBitmap) {
    // Removing before putting moves the key to the end, since a plain put keeps an existing key's
    // place; the first key is then the least recently used.
    kept.remove(key)
    kept[key] = page
    // With a limit of six, keeping a seventh page drops the one used longest ago.
    while (kept.size > MAX_KEPT_PAGES) {
      val oldest = kept.keys.firstOrNull() ?: break
      kept.remove(oldest)
    }
  }
}
