/*
 * Supplies a do-nothing set of document screen actions: each override below ignores its call, and
 * reader callbacks are forwarded to NoReaderActions.
 */
package eu.calrenex.kmp.document.ui.document

import eu.calrenex.kmp.document.ui.reader.NoReaderActions
import eu.calrenex.kmp.document.ui.reader.ReaderActions

/**
 * No-op implementation of [DocumentScreenActions]; reader actions are delegated
 * to [NoReaderActions].
 */
object NoDocumentScreenActions : DocumentScreenActions, ReaderActions by NoReaderActions {
    override fun closeDocument() {}

    /**
     * Position updates are dropped, so nothing records where reading stopped.
     */
    override fun readingPositionChanged(blockIndex: Int) {}

    override fun toggleBookmark() {}

    override fun removeBookmark(id: String) {}

    override fun setBookmarksOpen(open: Boolean) {}

    override fun toggleReadAloud() {}

    override fun cycleReadAloudSpeed() {}
}
