/*
 * Implements ReaderActions so that nothing happens. Word, passage and hover callbacks ignore their
 * arguments, page images are never produced, no recognized regions are listed, and any region read
 * returns RegionReading.Unsupported.
 */
package eu.calrenex.kmp.document.ui.reader

import androidx.compose.ui.graphics.ImageBitmap
import eu.calrenex.kmp.document.domain.parsing.PageRegion
import eu.calrenex.kmp.document.domain.parsing.RecognizedRegion
import eu.calrenex.kmp.document.domain.parsing.RegionReading

/** Inert actions for previews. */
object NoReaderActions : ReaderActions {
    override fun selectWord(
        word: String,
        blockIndex: Int,
    ) {}

    override fun hoverWord(
        word: String,
        blockIndex: Int,
    ) {}

    override fun selectPassage(passage: String) {}

    override fun selectRecognizedWord(
        word: String,
        passage: String,
    ) {}

    override fun hoverRecognizedWord(
        word: String,
        passage: String,
    ) {}

    /**
     * Returns null for every page index and width, so callers get no bitmap.
     */
    override suspend fun pageImage(
        pageIndex: Int,
        widthPx: Int,
    ): ImageBitmap? = null

    /**
     * False matches the empty region list and the Unsupported result of readRegion.
     */
    override val canReadRegions: Boolean = false

    override fun readRegions(pageIndex: Int): List<RecognizedRegion> = emptyList()

    override suspend fun readRegion(
        pageIndex: Int,
        region: PageRegion,
    ): RegionReading = RegionReading.Unsupported
}
