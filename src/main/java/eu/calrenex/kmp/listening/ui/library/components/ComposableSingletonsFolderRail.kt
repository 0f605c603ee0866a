/*
 * Shows the folder rail in two design-time previews that share the same preview videos and pass
 * no-op callbacks for selecting, long-pressing and adding folders.
 */
package eu.calrenex.kmp.listening.ui.library.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import eu.calrenex.kmp.listening.ui.PREVIEW_FOLDERS
import eu.calrenex.kmp.listening.ui.PREVIEW_VIDEOS
import eu.calrenex.kmp.listening.ui.library.ListeningLibraryUiState

@Composable
@Preview(name = "Folder rail", showBackground = true)
private fun FolderRailWithFolders() {
    ListeningTheme {
        // Passes preview folders alongside the videos, giving the populated case.
        FolderRail(
            state = ListeningLibraryUiState(
                videos = PREVIEW_VIDEOS,
                folders = PREVIEW_FOLDERS,
            ),
            onSelectFolder = {},
            onLongPressFolder = {},
            onClickAdd = {},
        )
    }
}

@Suppress("UnusedPrivateMember")
@Composable
@Preview(name = "Folder rail (empty)", showBackground = true)
private fun FolderRailWithoutFolders() {
    ListeningTheme {
        // Omits folders so the state constructor's default applies, letting this rail be compared
        // with the populated preview above.
        FolderRail(
            state = ListeningLibraryUiState(videos = PREVIEW_VIDEOS),
            onSelectFolder = {},
            onLongPressFolder = {},
            onClickAdd = {},
        )
    }
}
