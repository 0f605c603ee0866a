package eu.calrenex.kmp.document.ui.document

import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateMapOf
import eu.calrenex.kmp.document.domain.parsing.PageRegion
import eu.calrenex.kmp.document.domain.parsing.ReadPageRegionUseCase
import eu.calrenex.kmp.document.domain.parsing.RecognizedRegion
import eu.calrenex.kmp.document.domain.parsing.RegionReading

/**
 * The regions read on the pages of the open document, kept per page. A region read over others
 * replaces the ones it overlaps.
 */
@Stable
internal class ReadRegions(private val readRegion: ReadPageRegionUseCase) {

  /**
   * Kept in a state map so a page showing its regions redraws when they change.
   */
  private val byPage = mutableStateMapOf<Int, List<RecognizedRegion>>()
  private var fileName: String? = null

  /** Whether regions can be read at all. */
  val isSupported: Boolean
    get() = readRegion.isSupported

  /** Opens a document, clearing whatever the last one left placed on a page. */
  fun open(scanFileName: String?) {
    fileName = scanFileName
    byPage.clear()
  }

  /** The regions read on [pageIndex], or an empty list if none were. */
  fun on(pageIndex: Int): List<RecognizedRegion> = byPage[pageIndex] ?: emptyList()

  /**
   * Reads [region] on [pageIndex]. A successful reading replaces the regions it overlaps, unless
   * another document was opened while it was read.
   */
  suspend fun read(pageIndex: Int, region: PageRegion): RegionReading {
    // With no document open nothing can be read, so this answers as unsupported rather than null.
    val scan = fileName ?: return RegionReading.Unsupported
    val reading = readRegion(scan, pageIndex, region)
    // Only a successful reading is placed, and only if the document it was read from is still
    // open; otherwise it is returned but not kept.
    if (reading is RegionReading.Read && fileName == scan) {
      val kept =
        (byPage[pageIndex] ?: emptyList()).filterNot { it.bounds.overlaps(reading.region.bounds) }
      byPage[pageIndex] = kept + reading.region
    }
    return reading
  }
}
