package eu.calrenex.kmp.listening.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.material3.Text
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.listening.library.Video
import eu.calrenex.kmp.listening.subtitles.SubtitleTranscription
import eu.calrenex.kmp.listening.ui.PREVIEW_TRANSCRIPTION_RUNNING
import eu.calrenex.kmp.listening.ui.PREVIEW_VIDEO
import eu.calrenex.kmp.listening.ui.generated.resources.Res
import eu.calrenex.kmp.listening.ui.generated.resources.listening_added
import org.jetbrains.compose.resources.stringResource

/**
 * The row of status badges for a video: the "Added …" date and a subtitle
 * treatment that reflects [transcription] when it is provided.
 *
 * [transcription] is the live pipeline stage for this video; when it is
 * [SubtitleTranscription.Running] the subtitle slot is swapped for the
 * [TranscribingBadge]. With neither badge to show the row
 * collapses entirely (no empty padding).
 */
@Composable
public fun VideoBadges(
    video: Video,
    modifier: Modifier = Modifier,
    transcription: SubtitleTranscription? = null,
    onCancelTranscription: (() -> Unit)? = null,
) {
    val savedAt = video.savedAt
    // Any other stage, or null, casts to null, so only Running takes over the subtitle slot.
    val running = transcription as? SubtitleTranscription.Running
    // This condition mirrors the three slots inside the Row; a new badge needs its own check here
    // too, or the row returns early and never shows it.
    if (savedAt == null && !video.hasSubtitles && running == null) return

    // When a transcription is running the subtitle slot hosts the TranscribingBadge.
    // Otherwise it's a subtitles badge for videos that have subtitles; an
    // unsubtitled video shows no subtitle badge. The "Added" date truncates
    // ("…") so it never competes with the subtitle state for space.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space8),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (savedAt != null) {
            // With fill = false the date takes only the width it needs and shrinks only when space
            // runs short, leaving the subtitle badge its full width.
            Text(
                text = stringResource(Res.string.listening_added, savedAt.asLibraryDate()),
                style = ArtyTheme.typography.eyebrow,
                color = ArtyColors.mutedText1,
                maxLines = 1,
                softWrap = false,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.weight(weight = 1f, fill = false),
            )
        }
        when {
            // Running is checked first, so a video that already has subtitles shows transcription
            // progress rather than the subtitles badge.
            running != null -> TranscribingBadge(running, onCancel = onCancelTranscription)
            video.hasSubtitles -> SubtitlesBadge()
        }
    }
}

/** The badge row for a subtitled video with no transcription. */
@Preview(widthDp = 480)
@Composable
private fun VideoBadgesSubtitledPreview() {
    ArtyTheme {
        VideoBadges(video = PREVIEW_VIDEO)
    }
}

/**
 * The badge row while a transcription is running, with a cancel callback that does nothing.
 */
@Preview(widthDp = 480)
@Composable
private fun VideoBadgesTranscribingPreview() {
    ArtyTheme {
        VideoBadges(
            video = PREVIEW_VIDEO,
            transcription = SubtitleTranscription.Running(0.62f, PREVIEW_TRANSCRIPTION_RUNNING.startedAt),
            onCancelTranscription = {},
        )
    }
}
