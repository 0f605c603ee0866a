package eu.calrenex.kmp.document.ui.document

import androidx.compose.runtime.Stable

/**
 * The document screen's own interactions (close, reading position, bookmarks, read-aloud), part of
 * [DocumentScreenActions].
 */
@Stable
interface DocumentActions {

    /** The user left the document reader. */
    fun closeDocument()

    /** The reader settled on block [blockIndex]: record the reading position. */
    fun readingPositionChanged(blockIndex: Int)

    /** Bookmark, or un-bookmark, the page the reader is on right now. */
    fun toggleBookmark()

    /** Removes the bookmark with the given id. */
    fun removeBookmark(id: String)

    /** Opens or closes the bookmarks panel. */
    fun setBookmarksOpen(open: Boolean)

    /** Starts or stops read-aloud. */
    fun toggleReadAloud()

    /** Switches read-aloud to its next speed. */
    fun cycleReadAloudSpeed()
}
