/*
 * Binds one bookmark to an open callback, so calling it with no arguments runs onOpen(bookmark).
 */
package eu.calrenex.kmp.document.ui.document.components

import eu.calrenex.kmp.document.domain.bookmarks.DocumentBookmark

internal class BookmarkOpenAction(
    private val onOpen: (DocumentBookmark) -> Unit,
    private val bookmark: DocumentBookmark,
) : () -> Unit {
    override fun invoke() {
        onOpen(bookmark)
    }
}
