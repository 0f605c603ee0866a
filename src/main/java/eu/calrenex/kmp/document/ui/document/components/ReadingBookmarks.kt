/*
 * Builds the reading screen's bookmark controls: two icon pills and a panel that lists saved
 * bookmarks. The two buttons hold no state of their own. They pick the icon, tint, background and
 * spoken label from one boolean and pass the click to ReadingPill, so the caller decides whether a
 * bookmark exists and whether the panel is open. BookmarksPanel takes the list and two callbacks.
 * Each BookmarkRow turns a tap on the row into onOpen and a tap on its remove icon into onRemove,
 * both for that row's bookmark.
 */
package eu.calrenex.kmp.document.ui.document.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import eu.calrenex.kmp.design.icons.ArtyIcons
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.document.domain.bookmarks.DocumentBookmark
import eu.calrenex.kmp.document.ui.generated.resources.Res
import eu.calrenex.kmp.document.ui.generated.resources.reading_bookmark_add
import eu.calrenex.kmp.document.ui.generated.resources.reading_bookmark_delete
import eu.calrenex.kmp.document.ui.generated.resources.reading_bookmark_remove
import eu.calrenex.kmp.document.ui.generated.resources.reading_bookmark_untitled
import eu.calrenex.kmp.document.ui.generated.resources.reading_bookmarks
import eu.calrenex.kmp.document.ui.generated.resources.reading_bookmarks_empty
import eu.calrenex.kmp.document.ui.generated.resources.reading_page
import org.jetbrains.compose.resources.stringResource
import kotlin.time.Clock

/**
 * Icon button that adds or removes a bookmark for the current position.
 */
@Composable
fun BookmarkToggleButton(
    isBookmarked: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The same flag drives the icon, the description and the tint. So the spoken label names the
    // action a tap will perform: remove when bookmarked, add otherwise.
    ReadingPill(
        icon = if (isBookmarked) ArtyIcons.saved else ArtyIcons.unsaved,
        label = null,
        onClick = onClick,
        modifier = modifier,
        contentDescription = stringResource(
            if (isBookmarked) Res.string.reading_bookmark_remove else Res.string.reading_bookmark_add,
        ),
        tint = if (isBookmarked) ArtyColors.goldAccent else ArtyColors.mutedText3,
    )
}

/**
 * Icon button that toggles the bookmarks panel.
 * `isOpen` paints the accent active treatment. Bookmarks icon.
 */
@Composable
fun BookmarkListButton(
    isOpen: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The icon stays the same in both states; only the tint and the background fill mark the panel
    // as open. When closed, the background is transparent.
    ReadingPill(
        icon = ArtyIcons.bookmarks,
        label = null,
        onClick = onClick,
        modifier = modifier,
        contentDescription = stringResource(Res.string.reading_bookmarks),
        tint = if (isOpen) ArtyColors.goldTextDeep else ArtyColors.mutedText3,
        background = if (isOpen) ArtyColors.warmTintGold else Color.Transparent,
    )
}

/**
 * Caps the list height, so a long list scrolls inside the panel instead of pushing the panel
 * taller.
 */
private val BOOKMARKS_PANEL_MAX_HEIGHT = 260.dp

/**
 * The bookmarks panel: sand panel padded 40/12; bookmark rows on card surface with small
 * corners, 10 dp padding, gap 12, saved icon 16 goldTextMedium +
 * page label eyebrow goldTextDeep, excerpt caption mutedText3 1-line ellipsis,
 * 16 dp remove mutedText1, empty-state caption mutedText1 when empty.
 */
@Composable
fun BookmarksPanel(
    bookmarks: List<DocumentBookmark>,
    onOpen: (DocumentBookmark) -> Unit,
    onRemove: (DocumentBookmark) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(ArtyColors.warmTintSand)
            .padding(horizontal = ArtyTheme.spacing.space40, vertical = ArtyTheme.spacing.space12),
    ) {
        // With no bookmarks, a single caption takes the place of the list, so no empty LazyColumn
        // is composed.
        if (bookmarks.isEmpty()) {
            Text(
                text = stringResource(Res.string.reading_bookmarks_empty),
                color = ArtyColors.mutedText1,
                style = ArtyTheme.typography.caption,
            )
        } else {
            // heightIn(max) lets a short list wrap its content, while a long one stops at 260 dp
            // and scrolls.
            LazyColumn(
                modifier = Modifier.fillMaxWidth().heightIn(max = BOOKMARKS_PANEL_MAX_HEIGHT),
                verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space12),
            ) {
                // Keying items by id keeps each row attached to its bookmark when entries are
                // removed or reordered; duplicate ids in the list make LazyColumn throw. The
                // lambdas capture the bookmark, so each callback receives the whole
                // DocumentBookmark rather than an index.
                items(bookmarks, key = { it.id }) { bookmark ->
                    BookmarkRow(
                        bookmark = bookmark,
                        onClick = { onOpen(bookmark) },
                        onRemove = { onRemove(bookmark) },
                    )
                }
            }
        }
    }
}

private val BOOKMARK_ROW_PADDING = 10.dp
private val BOOKMARK_ICON_SIZE = 16.dp

@Composable
internal fun BookmarkRow(
    bookmark: DocumentBookmark,
    onClick: () -> Unit,
    onRemove: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Modifier order matters here. Clip comes before background, so the fill and the ripple take
    // the small card shape. Clickable comes before padding, so the 10 dp padding is part of the
    // tappable area.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(ArtyTheme.shapes.cardSmall)
            .background(ArtyColors.cardSurface)
            .clickable(onClick = onClick)
            .padding(BOOKMARK_ROW_PADDING),
        horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space12),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // This icon is decorative, so its null description lets screen readers skip it.
        Icon(
            imageVector = ArtyIcons.saved,
            contentDescription = null,
            modifier = Modifier.size(BOOKMARK_ICON_SIZE),
            tint = ArtyColors.goldTextMedium,
        )
        // The page label appears only when pageNumber is set. For example, 12 is formatted into
        // the reading_page string, while null leaves just the icon, the excerpt and the remove
        // control.
        bookmark.pageNumber?.let { page ->
            Text(
                text = stringResource(Res.string.reading_page, page),
                color = ArtyColors.goldTextDeep,
                style = ArtyTheme.typography.eyebrow,
                maxLines = 1,
            )
        }
        // weight(1f) gives the excerpt the leftover width, which keeps the remove icon at the end
        // of the row. An excerpt that is empty or only whitespace shows the untitled string
        // instead.
        Text(
            text = bookmark.excerpt.ifBlank { stringResource(Res.string.reading_bookmark_untitled) },
            modifier = Modifier.weight(1f),
            color = ArtyColors.mutedText3,
            style = ArtyTheme.typography.caption,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        // This icon has its own clickable, and a nested clickable receives the tap before the row
        // does, so tapping it calls onRemove and not onClick. Clickable comes before size, so the
        // touch target is only the 16 dp icon.
        Icon(
            imageVector = ArtyIcons.remove,
            contentDescription = stringResource(Res.string.reading_bookmark_delete),
            modifier = Modifier
                .clip(ArtyTheme.shapes.pill)
                .clickable(onClick = onRemove)
                .size(BOOKMARK_ICON_SIZE),
            tint = ArtyColors.mutedText1,
        )
    }
}

/**
 * Shows the button in its bookmarked state, with the gold tint.
 */
@Preview(widthDp = 480)
@Composable
private fun BookmarkToggleButtonPreview() {
    ArtyTheme {
        BookmarkToggleButton(isBookmarked = true, onClick = {})
    }
}

/**
 * Shows the open state, with the accent tint and the warm background.
 */
@Preview(widthDp = 480)
@Composable
private fun BookmarkListButtonPreview() {
    ArtyTheme {
        BookmarkListButton(isOpen = true, onClick = {})
    }
}

/**
 * One entry has a page and an excerpt; the other has neither, which shows both fallbacks.
 */
@Preview(widthDp = 1440, heightDp = 900)
@Composable
private fun BookmarksPanelPreview() {
    ArtyTheme {
        BookmarksPanel(
            bookmarks = listOf(
                DocumentBookmark(id = "bookmark-1", documentId = "preview", blockIndex = 0, pageNumber = 12, excerpt = "A sample bookmarked passage", createdAt = Clock.System.now()),
                DocumentBookmark(id = "bookmark-2", documentId = "preview", blockIndex = 1, pageNumber = null, excerpt = "", createdAt = Clock.System.now()),
            ),
            onOpen = {},
            onRemove = {},
        )
    }
}

/**
 * An empty list shows the caption branch instead of the LazyColumn.
 */
@Preview(widthDp = 1440, heightDp = 900)
@Composable
private fun BookmarksPanelEmptyPreview() {
    ArtyTheme {
        BookmarksPanel(bookmarks = emptyList(), onOpen = {}, onRemove = {})
    }
}
