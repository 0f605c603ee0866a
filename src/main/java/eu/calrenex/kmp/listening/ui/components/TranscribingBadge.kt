/*
 * Renders a single-row status badge for a running subtitle transcription: a muted subtitles icon,
 * a one-line label and, when a cancel callback is given, a clickable stop icon. While audio is
 * still being fetched the label says so, and otherwise it shows progress as a whole percent. In
 * both cases that text, the elapsed time and a format resource go to joinedStatus, with each state
 * using its own format resource. Two previews render the states.
 */
package eu.calrenex.kmp.listening.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import eu.calrenex.kmp.design.icons.ArtyIcons
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.listening.subtitles.SubtitleTranscription
import eu.calrenex.kmp.listening.ui.generated.resources.Res
import eu.calrenex.kmp.listening.ui.generated.resources.listening_fetching_audio
import eu.calrenex.kmp.listening.ui.generated.resources.listening_status_with_elapsed
import eu.calrenex.kmp.listening.ui.generated.resources.listening_status_with_elapsed_dot
import eu.calrenex.kmp.listening.ui.generated.resources.listening_stop_writing
import eu.calrenex.kmp.listening.ui.generated.resources.listening_writing_down_short
import org.jetbrains.compose.resources.stringResource
import kotlin.time.Clock
import kotlin.time.Duration.Companion.seconds

/**
 * Compact inline status shown while subtitles are being transcribed: a subtitles icon plus
 * either the audio-fetch status or the transcription progress. An optional icon cancels the run.
 */
@Composable
internal fun TranscribingBadge(
    running: SubtitleTranscription.Running,
    modifier: Modifier = Modifier,
    onCancel: (() -> Unit)? = null,
) {
    // Computed once from running.startedAt and shared by both label branches below.
    val elapsed = elapsedSince(running.startedAt)
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space4),
    ) {
        // Decorative, so contentDescription is null and the label Text carries the meaning.
        Icon(
            imageVector = ArtyIcons.subtitles,
            contentDescription = null,
            modifier = Modifier.size(BADGE_ICON_SIZE),
            tint = ArtyColors.mutedText1,
        )
        // Fetching takes precedence, so while isFetchingAudio is true the progress value is not
        // shown at all.
        val label = if (running.isFetchingAudio) {
            joinedStatus(
                stringResource(Res.string.listening_fetching_audio),
                elapsed,
                Res.string.listening_status_with_elapsed,
            )
        } else {
            // Progress is scaled by PERCENT and truncated by toInt, so 0.4f gives 40 and 0.999f
            // gives 99, not 100.
            val writingLabel =
                stringResource(Res.string.listening_writing_down_short, (running.progress * PERCENT).toInt())
            joinedStatus(
                writingLabel,
                elapsed,
                Res.string.listening_status_with_elapsed_dot,
            )
        }
        // maxLines = 1 keeps the badge to a single row even for long translated labels.
        Text(
            text = label,
            color = ArtyColors.mutedText1,
            maxLines = 1,
            style = ArtyTheme.typography.eyebrow,
        )
        // Without a callback the stop icon is left out entirely rather than shown disabled.
        if (onCancel != null) {
            val stopContentDescription = stringResource(Res.string.listening_stop_writing)
            // Clipping before clickable makes the touch feedback follow the pill shape instead of
            // the square icon bounds.
            Icon(
                imageVector = ArtyIcons.cancel,
                contentDescription = stopContentDescription,
                modifier = Modifier
                    .size(BADGE_ICON_SIZE)
                    .clip(ArtyTheme.shapes.pill)
                    .clickable(onClick = onCancel),
                tint = ArtyColors.mutedText2,
            )
        }
    }
}

/**
 * Progress 0.4f shows as 40, with startedAt set 95 seconds in the past to give a non-zero elapsed
 * time.
 */
@Preview(widthDp = 480)
@Composable
private fun TranscribingBadgePreview() {
    ArtyTheme {
        TranscribingBadge(
            SubtitleTranscription.Running(progress = 0.4f, startedAt = Clock.System.now() - 95.seconds),
            onCancel = {},
        )
    }
}

/**
 * Zero progress with elapsed time starting now; which label appears depends on how Running sets
 * isFetchingAudio.
 */
@Preview(widthDp = 480)
@Composable
private fun TranscribingBadgeFetchingPreview() {
    ArtyTheme {
        TranscribingBadge(
            SubtitleTranscription.Running(progress = 0f, startedAt = Clock.System.now()),
            onCancel = {},
        )
    }
}

/**
 * Multiplier that turns the fractional progress into a whole percent.
 */
private const val PERCENT = 100
