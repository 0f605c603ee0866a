/*
 * Renders the watch screen content in fixed states for previewing, one composable per state, each
 * handing WatchVideoScreenContent the shared preview route and subtitle tracks, a hand-built
 * WatchVideoUiState, and the no-op NoLookupPanelActions and noWatchActionHandlers, so nothing here
 * acts on a tap. Every state field left out falls back to the WatchVideoUiState default.
 */
package eu.calrenex.kmp.listening.ui.watch

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.dictionary.ui.panel.LookupPanelUiState
import eu.calrenex.kmp.dictionary.ui.panel.NoLookupPanelActions
import eu.calrenex.kmp.listening.ui.PREVIEW_CUES
import eu.calrenex.kmp.listening.ui.PREVIEW_SUBTITLE_LOOKUP
import eu.calrenex.kmp.listening.ui.PREVIEW_SUBTITLE_TRACKS
import eu.calrenex.kmp.listening.ui.PREVIEW_WATCH_ROUTE

/**
 * Shows the screen while it is still resolving the stream, with subtitles shown but no cues yet.
 */
@Composable
private fun WatchVideoScreenDefaultPreview() {
    // Neither streamUrl nor resolution is set, so the resolving flag is the only sign of progress
    // here.
    WatchVideoScreenContent(
        route = PREVIEW_WATCH_ROUTE,
        state =
            WatchVideoUiState(
                isResolving = true,
                subtitles = PREVIEW_SUBTITLE_TRACKS,
                subtitlesVisible = true,
            ),
        lookup = LookupPanelUiState(),
        lookupActions = NoLookupPanelActions,
        actions = noWatchActionHandlers,
    )
}

/**
 * Shows playback underway at a resolved quality, with cues present.
 */
@Composable
private fun WatchVideoScreen720pPreview() {
    // The stream URL reuses the route's own url, so no separate preview stream constant is needed.
    WatchVideoScreenContent(
        route = PREVIEW_WATCH_ROUTE,
        state =
            WatchVideoUiState(
                streamUrl = PREVIEW_WATCH_ROUTE.url,
                subtitles = PREVIEW_SUBTITLE_TRACKS,
                resolution = "720p",
                subtitlesVisible = true,
                cues = PREVIEW_CUES,
            ),
        lookup = LookupPanelUiState(),
        lookupActions = NoLookupPanelActions,
        actions = noWatchActionHandlers,
    )
}

/**
 * Sets playbackUnsupported, covering the path where no in-app player is possible.
 */
@Composable
private fun WatchVideoScreenNoBackendPreview() {
    // No streamUrl is given, and the unsupported message text is what the screen receives as its
    // reason.
    WatchVideoScreenContent(
        route = PREVIEW_WATCH_ROUTE,
        state =
            WatchVideoUiState(
                subtitles = PREVIEW_SUBTITLE_TRACKS,
                playbackUnsupported = "This machine has no media backend Arty can play video through.",
            ),
        lookup = LookupPanelUiState(),
        lookupActions = NoLookupPanelActions,
        actions = noWatchActionHandlers,
    )
}

/**
 * Sets error on its own, so the page-load error state is shown apart from the playback error.
 */
@Composable
private fun WatchVideoScreenLoadFailedPreview() {
    // Only error is set besides the subtitle tracks, so neither resolving nor playbackUnsupported
    // is on.
    WatchVideoScreenContent(
        route = PREVIEW_WATCH_ROUTE,
        state =
            WatchVideoUiState(
                subtitles = PREVIEW_SUBTITLE_TRACKS,
                error = "That video's page wouldn't load. It may have been taken down.",
            ),
        lookup = LookupPanelUiState(),
        lookupActions = NoLookupPanelActions,
        actions = noWatchActionHandlers,
    )
}

/**
 * Shows the subtitle lookup panel over playback, with a generated subtitle file path and cues in
 * place.
 */
@Composable
private fun WatchVideoScreenSubtitleLookupPreview() {
    // This is the only preview that passes a filled lookup state instead of an empty
    // LookupPanelUiState().
    WatchVideoScreenContent(
        route = PREVIEW_WATCH_ROUTE,
        state =
            WatchVideoUiState(
                resolution = "720p",
                streamUrl = PREVIEW_WATCH_ROUTE.url,
                subtitles = PREVIEW_SUBTITLE_TRACKS,
                generatedSubtitlePath = "/tmp/preview.vtt",
                cues = PREVIEW_CUES,
            ),
        lookup = PREVIEW_SUBTITLE_LOOKUP,
        lookupActions = NoLookupPanelActions,
        actions = noWatchActionHandlers,
    )
}
