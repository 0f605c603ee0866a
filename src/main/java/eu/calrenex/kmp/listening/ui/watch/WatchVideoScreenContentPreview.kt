package eu.calrenex.kmp.listening.ui.watch

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.dictionary.ui.panel.LookupPanelUiState
import eu.calrenex.kmp.dictionary.ui.panel.NoLookupPanelActions
import eu.calrenex.kmp.listening.ui.PREVIEW_CUES
import eu.calrenex.kmp.listening.ui.PREVIEW_TRANSCRIPTION_RUNNING
import eu.calrenex.kmp.listening.ui.PREVIEW_SUBTITLE_LOOKUP
import eu.calrenex.kmp.listening.ui.PREVIEW_SUBTITLE_TRACKS
import eu.calrenex.kmp.listening.ui.PREVIEW_WATCH_ROUTE

/** The moments of watching a video that the screen's previews show. */
internal sealed interface WatchPlaybackPhase {
    /** The stream is still being looked up. */
    data object Preparing : WatchPlaybackPhase

    /** The video plays while its subtitles are being written. */
    data object Transcribing : WatchPlaybackPhase

    /** The video cannot be played in the app, for [reason]. */
    data class Unsupported(val reason: String?) : WatchPlaybackPhase

    /** The stream could not be found. */
    data class Failed(val message: String) : WatchPlaybackPhase
}

/** The watch screen's content in [phase], with the dictionary column when [showDictionary]. */
@Composable
internal fun WatchVideoScreenContentPreview(
    phase: WatchPlaybackPhase,
    showDictionary: Boolean = false,
) {
    // Each phase fills only the fields it needs and leaves the rest at their defaults. An
    // Unsupported phase with a null reason becomes an empty string.
    val state = when (phase) {
        WatchPlaybackPhase.Preparing -> WatchVideoUiState(isResolving = true, subtitles = PREVIEW_SUBTITLE_TRACKS)
        WatchPlaybackPhase.Transcribing -> WatchVideoUiState(
            streamUrl = PREVIEW_WATCH_ROUTE.url,
            resolution = "360p",
            subtitles = PREVIEW_SUBTITLE_TRACKS,
            canGenerateSubtitles = true,
            generationProgress = 0.42f,
            generationStartedAt = PREVIEW_TRANSCRIPTION_RUNNING.startedAt,
        )
        is WatchPlaybackPhase.Unsupported -> WatchVideoUiState(playbackUnsupported = phase.reason.orEmpty())
        is WatchPlaybackPhase.Failed -> WatchVideoUiState(error = phase.message)
    }
    WatchVideoScreenContent(
        route = PREVIEW_WATCH_ROUTE,
        state = if (showDictionary) state.copy(cues = PREVIEW_CUES) else state,
        actions = noWatchActionHandlers,
        lookup = if (showDictionary) PREVIEW_SUBTITLE_LOOKUP else LookupPanelUiState(),
        lookupActions = NoLookupPanelActions,
    )
}
