/*
 * Renders the lazy list slot at an index as a BookmarkRow, with open and remove actions bound to
 * that row's bookmark.
 */
package eu.calrenex.kmp.document.ui.document.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import eu.calrenex.kmp.document.domain.bookmarks.DocumentBookmark

class BookmarkItemContent(
    private val items: List<Any?>,
    private val onOpen: (DocumentBookmark) -> Unit,
    private val onRemove: (DocumentBookmark) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Throws ClassCastException if the item at this index is not a DocumentBookmark.
        val bookmark = items[index] as DocumentBookmark
        // Keyed on callback and bookmark, so the same action instance survives recomposition until
        // either one changes.
        val handleOpen = remember(onOpen, bookmark) { BookmarkOpenAction(onOpen, bookmark) }
        val handleRemove = remember(onRemove, bookmark) { BookmarkRemoveAction(onRemove, bookmark) }
        BookmarkRow(
            bookmark = bookmark,
            onClick = handleOpen,
            onRemove = handleRemove,
        )
    }
}
