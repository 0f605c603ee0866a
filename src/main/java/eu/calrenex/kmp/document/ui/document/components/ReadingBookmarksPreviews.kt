/*
 * Renders the bookmark toggle button, the bookmark list button and the bookmarks panel as Compose
 * previews in fixed states. Every callback is an empty lambda, so the previews show appearance
 * only and clicks do nothing.
 */
package eu.calrenex.kmp.document.ui.document.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.document.ui.PREVIEW_BOOKMARKS

@Preview
@Composable
private fun BookmarkToggleButtonsPreview() {
    // Both states sit in one row, spaced by the theme's space12, so they can be compared side by
    // side.
    Row(horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space12)) {
        BookmarkToggleButton(isBookmarked = false, onClick = {})
        BookmarkToggleButton(isBookmarked = true, onClick = {})
    }
}

@Preview
@Composable
private fun BookmarkListButtonsPreview() {
    Row(horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space12)) {
        BookmarkListButton(isOpen = false, onClick = {})
        BookmarkListButton(isOpen = true, onClick = {})
    }
}

@Preview
@Composable
private fun BookmarksPanelPreview() {
    // PREVIEW_BOOKMARKS supplies sample entries, and the two empty lambdas fill the panel's two
    // callback parameters by position.
    BookmarksPanel(PREVIEW_BOOKMARKS, {}, {})
}

@Preview
@Composable
private fun EmptyBookmarksPanelPreview() {
    // An empty list shows how the panel looks with no bookmarks.
    BookmarksPanel(emptyList(), {}, {})
}
