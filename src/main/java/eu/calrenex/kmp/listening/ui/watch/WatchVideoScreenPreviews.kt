package eu.calrenex.kmp.listening.ui.watch

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.dictionary.ui.panel.LookupPanelUiState
import eu.calrenex.kmp.dictionary.ui.panel.NoLookupPanelActions
import eu.calrenex.kmp.listening.ui.PREVIEW_CUES
import eu.calrenex.kmp.listening.ui.PREVIEW_SUBTITLE_LOOKUP
import eu.calrenex.kmp.listening.ui.PREVIEW_SUBTITLE_TRACKS
import eu.calrenex.kmp.listening.ui.PREVIEW_WATCH_ROUTE

/**
 * Shows the screen while it is still loading, with a backend and captions preferred but no cues
 * yet.
 */
@Composable
private fun WatchVideoScreenDefaultPreview() {
    WatchVideoScreenContent(
        route = PREVIEW_WATCH_ROUTE,
        model =
            WatchVideoUiState(
                isLoading = true,
                subtitleTracks = PREVIEW_SUBTITLE_TRACKS,
                hasVideoBackend = true,
                captionsPreference = true,
            ),
        lookup = LookupPanelUiState(),
        lookupActions = NoLookupPanelActions,
        actions = NoWatchActionHandlers,
    )
}

/**
 * Shows playback underway at a resolved quality, with the video 0.42 of the way through and cues
 * present.
 */
@Composable
private fun WatchVideoScreen720pPreview() {
    WatchVideoScreenContent(
        route = PREVIEW_WATCH_ROUTE,
        model =
            WatchVideoUiState(
                subtitleTracks = PREVIEW_SUBTITLE_TRACKS,
                resolvedQuality = "720p",
                hasVideoBackend = true,
                captionsPreference = true,
                videoFraction = 0.42f,
                cues = PREVIEW_CUES,
            ),
        lookup = LookupPanelUiState(),
        lookupActions = NoLookupPanelActions,
        actions = NoWatchActionHandlers,
    )
}

/**
 * Leaves hasVideoBackend at its default and sets playbackFailure, covering the path where no
 * in-app player is possible.
 */
@Composable
private fun WatchVideoScreenNoBackendPreview() {
    WatchVideoScreenContent(
        route = PREVIEW_WATCH_ROUTE,
        model =
            WatchVideoUiState(
                subtitleTracks = PREVIEW_SUBTITLE_TRACKS,
                playbackFailure = "This machine has no media backend Arty can play video through.",
            ),
        lookup = LookupPanelUiState(),
        lookupActions = NoLookupPanelActions,
        actions = NoWatchActionHandlers,
    )
}

/**
 * Sets loadFailure on its own, so the page-load error state is shown apart from the playback
 * error.
 */
@Composable
private fun WatchVideoScreenLoadFailedPreview() {
    WatchVideoScreenContent(
        route = PREVIEW_WATCH_ROUTE,
        model =
            WatchVideoUiState(
                subtitleTracks = PREVIEW_SUBTITLE_TRACKS,
                loadFailure = "That video's page wouldn't load. It may have been taken down.",
            ),
        lookup = LookupPanelUiState(),
        lookupActions = NoLookupPanelActions,
        actions = NoWatchActionHandlers,
    )
}

/**
 * Passes a filled lookup state with a subtitle path and cues, so the lookup panel renders over the
 * subtitles.
 */
@Composable
private fun WatchVideoScreenSubtitleLookupPreview() {
    WatchVideoScreenContent(
        route = PREVIEW_WATCH_ROUTE,
        model =
            WatchVideoUiState(
                resolvedQuality = "720p",
                hasVideoBackend = true,
                subtitleTracks = PREVIEW_SUBTITLE_TRACKS,
                generatedSubtitlePath = "/tmp/preview.vtt",
                cues = PREVIEW_CUES,
            ),
        lookup = PREVIEW_SUBTITLE_LOOKUP,
        lookupActions = NoLookupPanelActions,
        actions = NoWatchActionHandlers,
    )
}
