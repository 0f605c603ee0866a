package eu.calrenex.kmp.document.ui.document

import androidx.compose.foundation.lazy.LazyListState
import eu.calrenex.kmp.document.domain.bookmarks.DocumentBookmark
import eu.calrenex.kmp.document.ui.reader.ReadingPage
import eu.calrenex.kmp.document.ui.reader.itemIndexOfBlock

/**
 * Scrolls the reader to a [bookmark]'s stored block: the list item that shows that block.
 */
internal suspend fun scrollToBookmark(
    listState: LazyListState,
    pages: List<ReadingPage>,
    bookmark: DocumentBookmark
) {
    // The outline entry names a source block; it must be mapped through [pages] to a list item
    // before scrolling.
    val visualIndex = itemIndexOfBlock(pages, bookmark.blockIndex)
    listState.scrollToItem(index = visualIndex)
}
