package eu.calrenex.kmp.document.ui.document

import eu.calrenex.kmp.document.domain.bookmarks.DocumentBookmark

/**
 * Presentation state for the document bookmarks: the bookmarks of this document and whether the
 * current page is bookmarked.
 */
internal data class BookmarkState(
    val bookmarks: List<DocumentBookmark> = emptyList(),
    val isCurrentPageBookmarked: Boolean = false
)
