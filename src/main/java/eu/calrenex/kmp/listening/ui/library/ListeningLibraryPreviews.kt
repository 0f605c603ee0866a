/*
 * Supplies composable lambdas that render ListeningLibraryScreenContent with fixed preview data,
 * plus a sample state and an action set for previews. Each lambda builds its own
 * ListeningLibraryUiState and passes noLibraryActions as the actions.
 */
package eu.calrenex.kmp.listening.ui.library

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.listening.ui.PREVIEW_FOLDERS
import eu.calrenex.kmp.listening.ui.PREVIEW_TRANSCRIPTION_RUNNING
import eu.calrenex.kmp.listening.ui.PREVIEW_VIDEO
import eu.calrenex.kmp.listening.ui.PREVIEW_VIDEOS
import eu.calrenex.kmp.settings.domain.layout.LibraryLayout

/**
 * Only videos and folders are set, and every other state field keeps its default value.
 */
val libraryPreviewContent: @Composable
() -> Unit = {
        ListeningLibraryScreenContent(
            state =
                ListeningLibraryUiState(
                    videos = PREVIEW_VIDEOS,
                    folders = PREVIEW_FOLDERS,
                ),
            actions = noLibraryActions,
        )
    }

/**
 * Every state field keeps its default, so the screen draws whatever a state built with no
 * arguments gives.
 */
val emptyLibraryPreviewContent: @Composable
() -> Unit = {
        ListeningLibraryScreenContent(state = ListeningLibraryUiState(), actions = noLibraryActions)
    }

/**
 * Unlike the first preview, this one sets the grid layout and adds one transcription entry keyed
 * by PREVIEW_VIDEO's id, so that single video carries a running-transcription state.
 */
val gridLibraryPreviewContent: @Composable
() -> Unit = {
        ListeningLibraryScreenContent(
            state =
                ListeningLibraryUiState(
                    videos = PREVIEW_VIDEOS,
                    folders = PREVIEW_FOLDERS,
                    layout = LibraryLayout.GRID,
                    transcriptions =
                        mapOf(PREVIEW_VIDEO.id to PREVIEW_TRANSCRIPTION_RUNNING)
                ),
            actions = noLibraryActions,
        )
    }

/** The library with the preview videos and folders, for the screen previews. */
val listeningLibrarySampleUiState: ListeningLibraryUiState =
    ListeningLibraryUiState(videos = PREVIEW_VIDEOS, folders = PREVIEW_FOLDERS)

/** Actions that do nothing, for the screen previews. */
fun listeningLibraryPreviewActions(): LibraryActions = noLibraryActions
