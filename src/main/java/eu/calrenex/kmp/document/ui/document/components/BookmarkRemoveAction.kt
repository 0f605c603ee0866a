/*
 * Binds one bookmark to a remove callback, so calling it with no arguments runs
 * onRemove(bookmark).
 */
package eu.calrenex.kmp.document.ui.document.components

import eu.calrenex.kmp.document.domain.bookmarks.DocumentBookmark

internal class BookmarkRemoveAction(
    private val onRemove: (DocumentBookmark) -> Unit,
    private val bookmark: DocumentBookmark,
) : () -> Unit {
    override fun invoke() {
        onRemove(bookmark)
    }
}
