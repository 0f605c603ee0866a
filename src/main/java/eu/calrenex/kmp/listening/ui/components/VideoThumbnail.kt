package eu.calrenex.kmp.listening.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import eu.calrenex.kmp.design.components.atoms.ArtyChip
import eu.calrenex.kmp.design.icons.ArtyIcons
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.listening.library.formatDuration

import org.koin.compose.koinInject

/** Landscape card width. */
val THUMBNAIL_WIDTH = 120.dp

/** Landscape card height, roughly 16:9 against [THUMBNAIL_WIDTH]. */
val THUMBNAIL_HEIGHT = 68.dp

/** Width-to-height ratio of a thumbnail (16:9). */
const val THUMBNAIL_ASPECT = 16f / 9f

/**
 * The shared video frame: the stream's poster via [VideoThumbnails], a
 * play glyph over the sand tint until (or unless) a still exists, and the
 * running time as a chip whenever [formatDuration] yields text for it.
 *
 * @param url the stream URL the still is loaded for.
 * @param durationSeconds the total running time in seconds.
 * @param thumbnails the still source, supplied from the Koin graph by default.
 */
@Composable
fun VideoThumbnail(
    url: String,
    durationSeconds: Long,
    modifier: Modifier = Modifier,
    thumbnails: VideoThumbnails = koinInject(),
) {
    // Keyed on url so a new stream starts again from null and shows the play glyph, instead of the
    // previous stream's still.
    var poster by remember(url) { mutableStateOf<ImageBitmap?>(null) }
    // Restarts when url changes, cancelling the load for the old url so a late result cannot
    // overwrite the new one's poster.
    LaunchedEffect(url) {
        poster = thumbnails.bitmapFor(url)
    }

    Box(
        modifier =
            modifier
                .clip(ArtyTheme.shapes.cardSmall)
                .background(ArtyColors.warmTintSand),
        contentAlignment = Alignment.Center,
    ) {
        // Copied to a local so the null check smart-casts; a delegated state property cannot be
        // smart-cast.
        val frame = poster
        if (frame != null) {
            // Crop fills the whole frame, trimming the still's edges when its ratio differs from
            // the card's.
            Image(
                bitmap = frame,
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Crop,
            )
        } else {
            Icon(
                imageVector = ArtyIcons.resume,
                contentDescription = null,
                modifier = Modifier.size(PLAY_ICON_SIZE),
                tint = ArtyColors.goldTextMedium,
            )
        }
        // An empty result means no chip is drawn, so the frame shows only the still or the glyph.
        val runningTime = formatDuration(durationSeconds)
        if (runningTime.isNotEmpty()) {
            ArtyChip(
                text = runningTime,
                modifier =
                    Modifier
                        .align(Alignment.BottomEnd)
                        .padding(ArtyTheme.spacing.space4),
            )
        }
    }
}

@Preview(widthDp = 480)
@Composable
private fun VideoThumbnailPreview() =
    ArtyTheme {
        // 2730 seconds is 45 minutes 30 seconds.
        VideoThumbnail(url = "podcast/vlog-1", durationSeconds = 2730)
    }

@Preview(widthDp = 480)
@Composable
private fun VideoThumbnailLivePreview() =
    ArtyTheme {
        // 7 * 60 + 3 is 423 seconds, seven minutes and three seconds.
        VideoThumbnail(
            url = "podcast/preview/vlog-1",
            durationSeconds = 7 * 60 + 3,
        )
    }

/**
 * Applied only while no poster is shown.
 */
private val PLAY_ICON_SIZE = 24.dp
