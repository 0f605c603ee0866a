/*
 * Renders the subtitle row of the watch screen from a WatchVideoUiState and routes its clicks to
 * the callbacks in WatchActionHandlers. It keeps no state of its own, so every change shows up
 * only when the caller passes a new state. The row of chips and controls sits in a Column, with
 * any generation error below it. Three previews render the row at desktop width with
 * noWatchActionHandlers, so clicks in them do nothing.
 */
package eu.calrenex.kmp.listening.ui.watch.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import eu.calrenex.kmp.design.components.atoms.ArtyChip
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.listening.ui.generated.resources.Res
import eu.calrenex.kmp.listening.ui.generated.resources.listening_subtitles
import eu.calrenex.kmp.listening.ui.PREVIEW_CUES
import eu.calrenex.kmp.listening.ui.watch.SubtitleSize
import eu.calrenex.kmp.listening.ui.watch.WatchActionHandlers
import eu.calrenex.kmp.listening.ui.watch.noWatchActionHandlers
import eu.calrenex.kmp.listening.ui.watch.WatchVideoUiState
import org.jetbrains.compose.resources.stringResource

/**
 * Horizontal strip holding the German track: a toggle chip once the track is generated,
 * otherwise a button to write it; then chips for the other available tracks, the size
 * selector while the track band is visible, and the transcription status. A generation
 * error is shown below the strip.
 */
@Composable
internal fun SubtitlesLine(
    state: WatchVideoUiState,
    actions: WatchActionHandlers,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space4),
    ) {
        // The minimum height keeps the row at least SUBTITLES_LINE_HEIGHT tall, whichever chips
        // and controls it holds at the moment.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = SUBTITLES_LINE_HEIGHT),
            horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space8),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(Res.string.listening_subtitles),
                style = ArtyTheme.typography.caption,
                color = ArtyColors.mutedText1,
            )

            // Only hasGeneratedSubtitles decides between the chip and the write button. The chip's
            // selected state mirrors isSubtitleBandVisible, so a click asks the caller to flip the
            // band.
            if (state.hasGeneratedSubtitles) {
                SubtitleChip(
                    label = SUBTITLE_LANGUAGE_LABEL,
                    available = true,
                    selected = state.isSubtitleBandVisible,
                    onClick = actions.onToggleSubtitlesVisible,
                )
            } else {
                WriteSubtitlesButton(state = state, actions = actions)
            }

            // Other tracks, capped so many variants don't crowd the line.
            state.subtitles
                .filterNot { it.label == SUBTITLE_LANGUAGE_LABEL }
                .take(MAX_SUBTITLE_BADGES)
                .forEach { track ->
                    ArtyChip(text = if (track.isGenerated) "${track.label} · auto" else track.label)
                }

            // The count comes from the full subtitles list. For example, 6 tracks give 6 - 4 = 2,
            // so the chip reads "+2"; with 4 or fewer tracks the result is zero or negative and no
            // chip is drawn.
            val hidden = state.subtitles.size - MAX_SUBTITLE_BADGES
            if (hidden > 0) {
                ArtyChip(text = "+$hidden")
            }

            // The weighted Box takes up all leftover width, which pushes the size selector and the
            // transcription status to the right end of the row.
            Box(Modifier.weight(1f))

            // The size selector only appears while the track band is shown.
            if (state.isSubtitleBandVisible) {
                SubtitleSizeControl(size = state.subtitleSize, onSetSubtitleSize = actions.onSetSubtitleSize)
            }

            // Transcription progress, cancel and error status.
            TranscriptionStatus(state = state, actions = actions)
        }

        // The error text appears only when generationError is non-null. It sits under the row and
        // leaves the row's own content unchanged.
        state.generationError?.let { failure ->
            Text(
                text = failure,
                style = ArtyTheme.typography.caption,
                color = ArtyColors.correctionRed,
            )
        }
    }
}

@Preview(widthDp = 1440)
@Composable
private fun SubtitlesLineOfferPreview() {
    ArtyTheme {
        // Only the error text is set here, so every other field keeps its WatchVideoUiState
        // default.
        SubtitlesLine(
            state =
                WatchVideoUiState(
                    generationError = "Untertitel-Erzeugung nicht verfügbar: whisper.cpp nicht gefunden.",
                ),
            actions = noWatchActionHandlers,
        )
    }
}

@Preview(widthDp = 1440)
@Composable
private fun SubtitlesLineReadyPreview() {
    ArtyTheme {
        // Only subtitleSize is set, which shows the row with the default size value and no error.
        SubtitlesLine(
            state =
                WatchVideoUiState(
                    subtitleSize = SubtitleSize.DEFAULT,
                ),
            actions = noWatchActionHandlers,
        )
    }
}

@Preview(widthDp = 1440)
@Composable
private fun SubtitlesLineFailedPreview() {
    ArtyTheme {
        // Cues, a visible band and an error are combined, so the error line renders together with
        // the rest of the row.
        SubtitlesLine(
            state =
                WatchVideoUiState(
                    cues = PREVIEW_CUES,
                    subtitlesVisible = true,
                    generationError = "faster-whisper-xxl nicht gefunden",
                ),
            actions = noWatchActionHandlers,
        )
    }
}

/**
 * This label names the German track's chip and also filters that track out of the other chips, so
 * it never appears twice.
 */
private const val SUBTITLE_LANGUAGE_LABEL = "DE"

// Most track chips shown in the line.
private const val MAX_SUBTITLE_BADGES = 4

/**
 * This height is the floor for the strip in SubtitlesLine.
 */
private val SUBTITLES_LINE_HEIGHT = 44.dp
