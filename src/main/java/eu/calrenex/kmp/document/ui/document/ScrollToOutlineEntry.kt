package eu.calrenex.kmp.document.ui.document

import androidx.compose.foundation.lazy.LazyListState
import eu.calrenex.kmp.document.domain.rendering.ReadingOutlineEntry
import eu.calrenex.kmp.document.ui.reader.ReadingPage
import eu.calrenex.kmp.document.ui.reader.itemIndexOfBlock

/**
 * Scrolls the reader to an outline [entry]: the list item that shows the entry's block.
 */
internal suspend fun scrollToOutlineEntry(
    listState: LazyListState,
    pages: List<ReadingPage>,
    entry: ReadingOutlineEntry
) {
    // Bookmarks store source blocks, but the list scrolls by item, so the block is first mapped
    // through [pages] to the item that shows it.
    val visualIndex = itemIndexOfBlock(pages, entry.blockIndex)
    listState.scrollToItem(index = visualIndex)
}
