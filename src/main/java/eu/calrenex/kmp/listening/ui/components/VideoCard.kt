package eu.calrenex.kmp.listening.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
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
import eu.calrenex.kmp.listening.ui.PREVIEW_VIDEO
import eu.calrenex.kmp.listening.ui.generated.resources.Res
import eu.calrenex.kmp.listening.ui.generated.resources.listening_folder_put_in

import org.jetbrains.compose.resources.stringResource

/**
 * One library video, rendered as a card on `ArtyCard`: a 16:9 [VideoThumbnail], the title +
 * channel, the [VideoBadges], and a trailing row with an optional move-to-folder action and the
 * save toggle. The whole card is the tap target for playing the video.
 *
 * The card's background is the surface tint `ArtyTints.surfaceFor` derives from the video title;
 * the text sets its `color` explicitly.
 */
@Composable
fun VideoCard(
    video: Video,
    onPlay: () -> Unit,
    onToggleSaved: () -> Unit,
    modifier: Modifier = Modifier,
    onFile: (() -> Unit)? = null,
    transcription: SubtitleTranscription? = null,
    onCancelTranscription: (() -> Unit)? = null,
) {
    // The clip comes before clickable so the press ripple stays inside the rounded card shape;
    // swapping them lets it spill past the corners.
    ArtyCard(
        modifier = modifier.fillMaxWidth().clip(ArtyTheme.shapes.cardLarge).clickable(onClick = onPlay),
        color = ArtyTints.surfaceFor(video.title),
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space8)) {
            // The thumbnail is a fixed 16:9 box at full width, so cards keep a stable height while
            // the image loads or if no thumbnail URL is set.
            VideoThumbnail(
                url = video.thumbnailUrl,
                durationSeconds = video.durationSeconds,
                modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f),
            )
            // Titles are capped at two lines and channels at one, which bounds the card's height
            // for long text.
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
            VideoBadges(
                video,
                transcription = transcription,
                onCancelTranscription = onCancelTranscription,
            )
            // Spacer pushes the optional folder action and the save toggle to the trailing edge.
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(Modifier.weight(1f))
                // With no onFile the folder action is omitted entirely rather than shown disabled,
                // so the save toggle sits alone at the trailing edge.
                onFile?.let {
                    ActionIcon(
                        icon = ArtyIcons.moveToFolder,
                        contentDescription = stringResource(Res.string.listening_folder_put_in),
                        tint = ArtyColors.mutedText1,
                        onClick = it,
                    )
                }
                // Taps on the save and folder icons go to their own handlers, while a tap anywhere
                // else on the card falls through to onPlay.
                SaveIcon(isSaved = video.isSaved, onClick = onToggleSaved)
            }
        }
    }
}

@Preview(widthDp = 480)
@Composable
private fun VideoCardPreview() = ArtyTheme {
    // The preview passes no onFile or transcription, so it shows only the save toggle and the
    // video's own badges.
    VideoCard(
        video = PREVIEW_VIDEO,
        onPlay = {},
        onToggleSaved = {},
    )
}
