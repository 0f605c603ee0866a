/*
 * Builds the library's folder rail from a single ListeningLibraryUiState and reports user actions
 * back through three callbacks, never changing selection itself. Each chip's highlight comes from
 * comparing state.selection with the FolderSelection that chip would send, so the parent must feed
 * the chosen selection back into state for a tap to show. Two previews render the rail with two
 * folders and with default state.
 */
package eu.calrenex.kmp.listening.ui.library.components

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import eu.calrenex.kmp.design.icons.ArtyIcons
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.listening.library.VideoFolder
import eu.calrenex.kmp.listening.library.countIn
import eu.calrenex.kmp.listening.ui.generated.resources.Res
import eu.calrenex.kmp.listening.ui.generated.resources.listening_folder_all
import eu.calrenex.kmp.listening.ui.generated.resources.listening_folder_new
import eu.calrenex.kmp.listening.ui.generated.resources.listening_folder_untagged
import eu.calrenex.kmp.listening.ui.library.FolderSelection
import eu.calrenex.kmp.listening.ui.library.ListeningLibraryUiState
import org.jetbrains.compose.resources.stringResource
import kotlin.time.Instant

/**
 * Horizontal rail of every virtual folder: a "New folder" chip, an "All" chip
 * with the grand total, an "Untagged" chip only once real folders exist, then
 * one chip per folder. The selected folder shows a delete affordance beside
 * its name. The rail scrolls horizontally.
 *
 * @param onSelect Invoked when a folder chip is picked.
 * @param onNewFolder Invoked by the "New folder" chip.
 * @param onDeleteFolder Invoked with the folder to delete.
 */
@Composable
fun FolderRail(
    state: ListeningLibraryUiState,
    onSelect: (FolderSelection) -> Unit,
    onNewFolder: () -> Unit,
    onDeleteFolder: (VideoFolder) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembered so the horizontal scroll position survives recomposition instead of snapping back
    // to the first chip.
    val scrollState = rememberScrollState()
    Row(
        modifier = modifier
            .fillMaxWidth()
            .horizontalScroll(scrollState),
        horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space8),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Always unselected, since creating a folder is an action rather than a selection; tapping
        // it only calls onNewFolder.
        FolderChip(
            label = stringResource(Res.string.listening_folder_new),
            selected = false,
            onClick = onNewFolder,
            icon = ArtyIcons.newFolder,
        )
        // The count is the size of the whole video list, so with 12 videos this chip shows 12
        // regardless of how they are filed.
        FolderChip(
            label = stringResource(Res.string.listening_folder_all),
            selected = state.selection == FolderSelection.All,
            onClick = { onSelect(FolderSelection.All) },
            count = state.videos.size,
        )
        // With no folders every video is unfiled, so an Untagged chip would duplicate All; it is
        // shown only once at least one folder exists.
        if (state.folders.isNotEmpty()) {
            FolderChip(
                label = stringResource(Res.string.listening_folder_untagged),
                selected = state.selection == FolderSelection.Unfiled,
                onClick = { onSelect(FolderSelection.Unfiled) },
                count = state.unfiledCount,
            )
        }
        // A new Named instance is built per folder, so the selection check only matches if
        // FolderSelection compares by value.
        state.folders.forEach { folder ->
            val isSelected = state.selection == FolderSelection.Named(folder.id)
            FolderChip(
                label = folder.name,
                selected = isSelected,
                onClick = { onSelect(FolderSelection.Named(folder.id)) },
                count = folder.countIn(state.videos),
                icon = ArtyIcons.folder,
                // Only the selected folder can be deleted from the rail.
                onDelete = if (isSelected) {
                    { onDeleteFolder(folder) }
                } else {
                    // Non-selected folders get no delete handler, so a delete needs a prior tap to
                    // select the folder.
                    null
                },
            )
        }
    }
}

/**
 * The two folders make the Untagged chip and two folder chips appear; which chip is highlighted
 * depends on the state's default selection.
 */
@Preview(widthDp = 1440)
@Composable
private fun FolderRailPreview() {
    ArtyTheme {
        FolderRail(
            state = ListeningLibraryUiState(
                folders = listOf(
                    VideoFolder(id = "travel", name = "Travel", createdAt = Instant.DISTANT_PAST),
                    VideoFolder(id = "cooking", name = "Cooking", createdAt = Instant.DISTANT_PAST),
                ),
            ),
            onSelect = {},
            onNewFolder = {},
            onDeleteFolder = {},
        )
    }
}

/**
 * Uses the state's default values, showing the rail as it looks before any folder data is
 * supplied.
 */
@Preview(widthDp = 1440)
@Composable
private fun FolderRailNoFoldersPreview() {
    ArtyTheme {
        FolderRail(
            state = ListeningLibraryUiState(),
            onSelect = {},
            onNewFolder = {},
            onDeleteFolder = {},
        )
    }
}
