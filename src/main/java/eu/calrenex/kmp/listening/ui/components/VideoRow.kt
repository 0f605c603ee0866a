/*
 * Renders one tappable video card that holds a thumbnail, a text column of title, channel and
 * badges, an optional folder action and a save toggle, laid out left to right. The row keeps no
 * state of its own: everything shown comes from the Video and the optional transcription, and
 * every tap is handed back through the caller's lambdas. Three previews exercise it with savedAt
 * set and the folder action, with savedAt null and no folder action, and with a running
 * transcription.
 */
package eu.calrenex.kmp.listening.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import eu.calrenex.kmp.design.components.atoms.ArtyCard
import eu.calrenex.kmp.design.icons.ArtyIcons
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.design.theme.ArtyTints
import eu.calrenex.kmp.listening.library.Video
import eu.calrenex.kmp.listening.subtitles.SubtitleTranscription
import eu.calrenex.kmp.listening.ui.generated.resources.Res
import eu.calrenex.kmp.listening.ui.generated.resources.listening_folder_put_in
import org.jetbrains.compose.resources.stringResource
import kotlin.time.Instant

/**
 * A single video row. Pressing anywhere on the row goes to the player;
 * the save icon on the right toggles saved state.
 *
 * [onFile] adds an icon for filing the video into a folder. Null when
 * the consumer hasn't enabled folder UI.
 *
 * [transcription] and [onCancelTranscription] are passed on to the
 * badges to show transcription progress and a cancel action.
 */
@Composable
fun VideoRow(
    video: Video,
    onPlay: () -> Unit,
    onToggleSaved: () -> Unit,
    modifier: Modifier = Modifier,
    onFile: (() -> Unit)? = null,
    transcription: SubtitleTranscription? = null,
    onCancelTranscription: (() -> Unit)? = null,
) {
    // Modifier order matters here: clip comes before clickable, so the press indication is bounded
    // by the rounded card shape rather than a plain rectangle. The background tint is looked up
    // from the video title, not its id.
    ArtyCard(
        modifier =
            modifier
                .fillMaxWidth()
                .clip(ArtyTheme.shapes.cardLarge)
                .clickable(onClick = onPlay),
        color = ArtyTints.surfaceFor(video.title),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space16),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The thumbnail is given a fixed width and height, so every row reserves the same box
            // for it whatever image loads.
            VideoThumbnail(
                url = video.thumbnailUrl,
                durationSeconds = video.durationSeconds,
                modifier =
                    Modifier
                        .width(THUMBNAIL_WIDTH)
                        .height(THUMBNAIL_HEIGHT),
            )
            // Weight 1f lets the text column take all the width left after the thumbnail and the
            // trailing icons. Without it, long text could push the icons off the row.
            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space4),
            ) {
                // The title is capped at two lines, so a long title cannot make one row much
                // taller than its neighbours.
                Text(
                    text = video.title,
                    style = ArtyTheme.typography.cardTitle,
                    color = MaterialTheme.colorScheme.onSurface,
                    maxLines = 2,
                )
                Text(
                    text = video.channel,
                    style = ArtyTheme.typography.caption,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    maxLines = 1,
                )
                // The transcription state and its cancel handler are passed through untouched.
                // Both default to null, so rows that are not transcribing hand the badges nothing
                // extra.
                VideoBadges(video, transcription = transcription, onCancelTranscription = onCancelTranscription)
            }
            // The folder icon is composed only when a handler exists. When it is absent, the slot
            // disappears entirely and the text column gains its width.
            if (onFile != null) {
                ActionIcon(
                    icon = ArtyIcons.moveToFolder,
                    contentDescription = stringResource(Res.string.listening_folder_put_in),
                    tint = ArtyColors.mutedText1,
                    onClick = onFile,
                )
            }
            // The save icon has its own click handler, so a tap on it toggles saved state instead
            // of reaching the card's onPlay.
            SaveIcon(
                isSaved = video.isSaved,
                onClick = onToggleSaved,
            )
        }
    }
}

@Preview(widthDp = 480)
@Composable
private fun VideoRowSavedPreview() {
    ArtyTheme {
        // With savedAt set and onFile supplied, this preview shows the row with the folder icon
        // present.
        VideoRow(
            video =
                Video(
                    id = "preview",
                    url = "",
                    title = "Preview video title",
                    channel = "Preview channel",
                    thumbnailUrl = "",
                    durationSeconds = 600,
                    savedAt = Instant.DISTANT_PAST,
                ),
            onPlay = {},
            onToggleSaved = {},
            onFile = {},
        )
    }
}

@Preview(widthDp = 480)
@Composable
private fun VideoRowSearchResultPreview() {
    ArtyTheme {
        // Here savedAt is null and onFile is left at its default, so the row renders without the
        // folder icon.
        VideoRow(
            video =
                Video(
                    id = "preview",
                    url = "",
                    title = "Preview video title",
                    channel = "Preview channel",
                    thumbnailUrl = "",
                    durationSeconds = 600,
                    savedAt = null,
                ),
            onPlay = {},
            onToggleSaved = {},
        )
    }
}

@Preview(widthDp = 480)
@Composable
private fun VideoRowTranscribingPreview() {
    ArtyTheme {
        // A Running transcription at progress 0.4f, plus a cancel handler, shows the badges in
        // their in-progress state.
        VideoRow(
            video =
                Video(
                    id = "preview",
                    url = "",
                    title = "Preview video title",
                    channel = "Preview channel",
                    thumbnailUrl = "",
                    durationSeconds = 600,
                    savedAt = Instant.DISTANT_PAST,
                ),
            onPlay = {},
            onToggleSaved = {},
            transcription = SubtitleTranscription.Running(progress = 0.4f, startedAt = Instant.DISTANT_PAST),
            onCancelTranscription = {},
        )
    }
}
