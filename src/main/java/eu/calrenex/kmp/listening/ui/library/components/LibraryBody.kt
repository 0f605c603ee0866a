/*
 * Renders the body of the listening library screen from a ListeningLibraryUiState. It reads the
 * state's visible videos once. If there are none, it shows a muted text message. Otherwise it lays
 * the videos out as a lazy list or an adaptive lazy grid, following the state's layout value. Each
 * entry is a VideoItem whose callbacks forward that video to the matching LibraryActions handler.
 * Preview helpers build states that differ only in layout and filter, and wire them to
 * noLibraryActions.
 */
package eu.calrenex.kmp.listening.ui.library.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.listening.ui.components.toWatchRoute
import eu.calrenex.kmp.listening.ui.generated.resources.Res
import eu.calrenex.kmp.listening.ui.generated.resources.listening_folder_empty
import eu.calrenex.kmp.listening.ui.generated.resources.listening_no_matches
import eu.calrenex.kmp.listening.ui.library.LibraryActions
import eu.calrenex.kmp.listening.ui.library.noLibraryActions
import eu.calrenex.kmp.listening.ui.library.ListeningLibraryUiState
import eu.calrenex.kmp.settings.domain.layout.LibraryLayout
import org.jetbrains.compose.resources.stringResource

/**
 * Minimum width of a grid cell for GridCells.Adaptive, which fits as many columns of at least this
 * width as the row allows and stretches them to fill it. For example, 1000dp with no spacing gives
 * 3 columns (1000 / 260 = 3.8, rounded down), each about 333dp wide.
 */
private val GRID_MIN_CARD_WIDTH = 260.dp

/**
 * Renders the (filtered) video collection as a vertical list or a
 * grid depending on [ListeningLibraryUiState.layout], or an empty-state message when
 * there is nothing to show.
 */
@Composable
fun LibraryBody(
    state: ListeningLibraryUiState,
    actions: LibraryActions,
    modifier: Modifier = Modifier,
) {
    // Everything below reads only this list, so it alone decides whether the empty message or a
    // layout is shown, and in what order items appear.
    val videos = state.visibleVideos

    if (videos.isEmpty()) {
        // A non-blank filter means the list came up empty under that filter, so the message
        // includes the filter text. A blank or whitespace-only filter is treated as no filter and
        // gives the empty-folder message.
        val message =
            if (state.filter.isNotBlank()) {
                stringResource(Res.string.listening_no_matches, state.filter)
            } else {
                stringResource(Res.string.listening_folder_empty)
            }
        Text(
            text = message,
            style = ArtyTheme.typography.body,
            color = ArtyColors.mutedText1,
            modifier = modifier,
        )
        // The early return keeps the lazy containers from composing with no items.
        return
    }

    when (state.layout) {
        LibraryLayout.LIST -> {
            LazyColumn(
                modifier = modifier,
                verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space12),
            ) {
                // Keying by id keeps each item's composition and scroll position tied to its video
                // when the list changes. Ids must be unique, because lazy layouts reject duplicate
                // keys.
                items(items = videos, key = { it.id }) { video ->
                    VideoItem(
                        video = video,
                        state = state,
                        onClick = { actions.onNavigateToWatch(video.toWatchRoute()) },
                        onRemove = { actions.onAskToRemove(video) },
                        onFile = { actions.onStartFiling(video) },
                        onCancelTranscription = { actions.onCancelTranscription(video) },
                    )
                }
            }
        }

        LibraryLayout.GRID -> {
            LazyVerticalGrid(
                columns = GridCells.Adaptive(GRID_MIN_CARD_WIDTH),
                modifier = modifier,
                verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space12),
                horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space12),
            ) {
                // The grid repeats the list's callback wiring, so a change to one branch has to be
                // made in the other as well.
                items(items = videos, key = { it.id }) { video ->
                    VideoItem(
                        video = video,
                        state = state,
                        onClick = { actions.onNavigateToWatch(video.toWatchRoute()) },
                        onRemove = { actions.onAskToRemove(video) },
                        onFile = { actions.onStartFiling(video) },
                        onCancelTranscription = { actions.onCancelTranscription(video) },
                    )
                }
            }
        }
    }
}

// ---------------------------------------------------------------------------
// Previews
// ---------------------------------------------------------------------------

@Composable
private fun LibraryBodyPreviewContent(
    layout: LibraryLayout,
    filter: String = "",
) {
    // Only layout and filter are set here; every other field keeps the constructor's defaults.
    val state =
        ListeningLibraryUiState(
            layout = layout,
            filter = filter,
        )
    LibraryBody(
        state = state,
        actions = noLibraryActions,
        modifier = Modifier.background(ArtyColors.paperBackground),
    )
}

@Composable
private fun LibraryBodyListPreviewContent() {
    LibraryBodyPreviewContent(layout = LibraryLayout.LIST)
}

@Composable
private fun LibraryBodyGridPreviewContent() {
    LibraryBodyPreviewContent(layout = LibraryLayout.GRID)
}

@Composable
private fun LibraryBodyNoMatchesPreviewContent() {
    // The non-blank filter selects the no-matches message whenever no videos are visible.
    LibraryBodyPreviewContent(layout = LibraryLayout.LIST, filter = "ghost")
}

/**
 * At 1440dp the preview is wide enough for the adaptive grid to show several columns.
 */
@Preview(widthDp = 1440)
@Composable
private fun LibraryBodyListPreview() {
    ArtyTheme(darkTheme = false) { LibraryBodyListPreviewContent() }
}

@Preview(widthDp = 1440)
@Composable
private fun LibraryBodyGridPreview() {
    ArtyTheme(darkTheme = false) { LibraryBodyGridPreviewContent() }
}

@Preview(widthDp = 1440)
@Composable
private fun LibraryBodyNoMatchesPreview() {
    ArtyTheme(darkTheme = false) { LibraryBodyNoMatchesPreviewContent() }
}
