package eu.calrenex.kmp.document.ui.reader

import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.ImageBitmap
import eu.calrenex.kmp.document.domain.parsing.PageRegion
import eu.calrenex.kmp.document.domain.parsing.RecognizedRegion
import eu.calrenex.kmp.document.domain.parsing.RegionReading

/**
 * The reader's interaction callbacks — selecting or hover-previewing a word or a passage, plus
 * access to page images and recognized regions. Grouped so the reader is handed one stable object
 * instead of a list of function parameters.
 */
@Stable
interface ReaderActions {
    /** A word selected in the block at [blockIndex]. */
    fun selectWord(word: String, blockIndex: Int)

    /** Hover-preview of a word in the block at [blockIndex]. */
    fun hoverWord(word: String, blockIndex: Int)

    /**
     * A passage selected as a whole, with no word or block attached, unlike selectWord.
     */
    fun selectPassage(passage: String)

    /** A recognized word, together with the passage it was read from. */
    fun selectRecognizedWord(
        word: String,
        passage: String,
    )

    /** Hover-preview of a recognized word ([selectRecognizedWord]'s transient sibling). */
    fun hoverRecognizedWord(word: String, passage: String)

    /** The image of page [pageIndex], rendered [widthPx] pixels wide. */
    suspend fun pageImage(pageIndex: Int, widthPx: Int): ImageBitmap?

    /** Whether [readRegions] and [readRegion] are available. */
    val canReadRegions: Boolean

    /** The recognized regions of page [pageIndex]. */
    fun readRegions(pageIndex: Int): List<RecognizedRegion>

    /** Reads [region] on page [pageIndex]. */
    suspend fun readRegion(pageIndex: Int, region: PageRegion): RegionReading?
}
