/*
 * Combines the saved bookmarks with the current block index into a BookmarkState.
 */
package eu.calrenex.kmp.document.ui.document

import eu.calrenex.kmp.document.domain.bookmarks.DocumentBookmark

private class BookmarkStateLambda : suspend (List<DocumentBookmark>, Int) -> BookmarkState {
    override suspend fun invoke(
        saved: List<DocumentBookmark>,
        blockIndex: Int
    ): BookmarkState {
        // The page counts as bookmarked only on an exact block index match, so an empty list gives
        // false.
        return BookmarkState(
            bookmarks = saved,
            isCurrentPageBookmarked = saved.any { it.blockIndex == blockIndex },
        )
    }
}
