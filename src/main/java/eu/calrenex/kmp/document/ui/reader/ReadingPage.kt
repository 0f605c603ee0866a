package eu.calrenex.kmp.document.ui.reader

import androidx.compose.runtime.Immutable
import eu.calrenex.kmp.document.domain.rendering.ReadingBlock

/**
 * One virtualized unit of the reader. A document without printed pages is one item per block; a
 * paged document is one item per printed page, so the lazy list only composes the page being read
 * plus its neighbours, and each page is measured on its own.
 *
 * [firstBlockIndex] is the first block's index in the full document (0 when the page is empty);
 * [number] is the printed page number, or null when unknown.
 */
@Immutable
data class ReadingPage(
    val number: Int?,
    val blocks: List<ReadingBlock>,
) {
    /**
     * Computed on each read from the first block's global index, so it always matches the blocks
     * list. An empty page reports 0, the same as a page that starts the document.
     */
    val firstBlockIndex: Int
        get() = blocks.firstOrNull()?.index ?: 0
}
