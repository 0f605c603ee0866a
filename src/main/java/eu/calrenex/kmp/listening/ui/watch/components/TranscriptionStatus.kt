/*
 * Compose pieces for subtitle generation on the watch screen: a status row shown while generation
 * runs and a button that starts it. Both read WatchVideoUiState and send clicks through
 * WatchActionHandlers. The status row turns the progress fraction into a progress bar and a
 * one-line label. The label says either that audio is being fetched or gives a percentage, and in
 * both cases adds the time since generationStartedAt.
 */
package eu.calrenex.kmp.listening.ui.watch.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import eu.calrenex.kmp.design.components.atoms.ArtyButton
import eu.calrenex.kmp.design.components.atoms.ArtyProgressBar
import eu.calrenex.kmp.design.icons.ArtyIcons
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.listening.ui.components.elapsedSince
import eu.calrenex.kmp.listening.ui.components.joinedStatus
import eu.calrenex.kmp.listening.ui.generated.resources.Res
import eu.calrenex.kmp.listening.ui.generated.resources.listening_fetching_audio
import eu.calrenex.kmp.listening.ui.generated.resources.listening_status_with_elapsed
import eu.calrenex.kmp.listening.ui.generated.resources.listening_status_with_elapsed_dot
import eu.calrenex.kmp.listening.ui.generated.resources.listening_stop_writing
import eu.calrenex.kmp.listening.ui.generated.resources.listening_write_subtitles
import eu.calrenex.kmp.listening.ui.generated.resources.listening_writing_down
import eu.calrenex.kmp.listening.ui.watch.WatchActionHandlers
import eu.calrenex.kmp.listening.ui.watch.WatchVideoUiState
import eu.calrenex.kmp.listening.ui.watch.noWatchActionHandlers
import kotlin.time.Instant

import org.jetbrains.compose.resources.stringResource

/**
 * Fixed width for the progress bar in the status row.
 */
private val PROGRESS_BAR_WIDTH = 96.dp

/**
 * Turns the progress fraction into a whole percentage for the label, so 0.35f becomes 35.
 */
private const val PERCENT = 100

/**
 * The row shows, in order, the status label, the progress bar and the cancel action, all driven by
 * the same progress value.
 */
@Composable
internal fun TranscriptionStatus(
    state: WatchVideoUiState,
    actions: WatchActionHandlers,
    modifier: Modifier = Modifier,
) {
    // Nothing is shown while no subtitle generation is running
    val progress = state.generationProgress ?: return
    // Children are spaced by the theme's space8 and centred vertically, so the caption text lines
    // up with the bar and the icon.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space8),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // maxLines = 1 keeps the label, with its elapsed time, on a single line.
        Text(
            text = transcriptionLabel(state, progress),
            color = ArtyColors.mutedText1,
            maxLines = 1,
            style = ArtyTheme.typography.caption,
        )
        ArtyProgressBar(progress = progress, modifier = Modifier.width(PROGRESS_BAR_WIDTH))
        // Cancelling calls onCancelTranscription; this composable keeps no state of its own.
        ToolbarAction(
            icon = ArtyIcons.cancel,
            contentDescription = stringResource(Res.string.listening_stop_writing),
            tint = ArtyColors.mutedText1,
            onClick = actions.onCancelTranscription,
        )
    }
}

/**
 * The button appears only when no transcription is running, generation is allowed and no generated
 * subtitle path exists yet; otherwise it emits nothing.
 */
@Composable
internal fun WriteSubtitlesButton(
    state: WatchVideoUiState,
    actions: WatchActionHandlers,
    modifier: Modifier = Modifier,
) {
    if (state.isTranscribing || !state.canGenerateSubtitles) return
    // Once a subtitle file has been generated the button stays hidden.
    if (state.generatedSubtitlePath != null) return
    ArtyButton(
        modifier = modifier,
        text = stringResource(Res.string.listening_write_subtitles),
        onClick = actions.onGenerateSubtitles,
        icon = ArtyIcons.correction,
    )
}

/**
 * While audio is being fetched, the label uses the fetching text and the plain elapsed format.
 * Otherwise it shows the percentage with the dot format. The percentage is truncated by toInt, so
 * 0.999f shows 99.
 */
@Composable
private fun transcriptionLabel(
    state: WatchVideoUiState,
    progress: Float,
): String {
    val elapsed = elapsedSince(state.generationStartedAt)
    return if (state.isFetchingAudio) {
        joinedStatus(
            line = stringResource(Res.string.listening_fetching_audio),
            elapsed = elapsed,
            separator = Res.string.listening_status_with_elapsed,
        )
    } else {
        joinedStatus(
            line = stringResource(Res.string.listening_writing_down, (progress * PERCENT).toInt()),
            elapsed = elapsed,
            separator = Res.string.listening_status_with_elapsed_dot,
        )
    }
}

/**
 * A state in which the write-subtitles button is visible.
 */
@Preview(widthDp = 480)
@Composable
private fun WriteSubtitlesButtonPreview() {
    ArtyTheme {
        WriteSubtitlesButton(
            state = WatchVideoUiState(
                generationProgress = null,
                canGenerateSubtitles = true,
                generatedSubtitlePath = null,
            ),
            actions = noWatchActionHandlers,
        )
    }
}

/**
 * Running at 0.35f, so the label reads as writing down at 35 percent.
 */
@Preview(widthDp = 480)
@Composable
private fun TranscriptionStatusRunningPreview() {
    ArtyTheme {
        TranscriptionStatus(
            state = WatchVideoUiState(
                generationProgress = 0.35f,
                canGenerateSubtitles = false,
                generatedSubtitlePath = null,
                generationStartedAt = Instant.fromEpochMilliseconds(0L),
                isFetchingAudio = false,
            ),
            actions = noWatchActionHandlers,
        )
    }
}

/**
 * A progress of 0.0f is non-null, so the row still shows, and isFetchingAudio selects the fetching
 * label.
 */
@Preview(widthDp = 480)
@Composable
private fun TranscriptionStatusFetchingPreview() {
    ArtyTheme {
        TranscriptionStatus(
            state = WatchVideoUiState(
                generationProgress = 0.0f,
                canGenerateSubtitles = false,
                generatedSubtitlePath = null,
                generationStartedAt = Instant.fromEpochMilliseconds(0L),
                isFetchingAudio = true,
            ),
            actions = noWatchActionHandlers,
        )
    }
}
