/*
 * Design-tool previews that render VideoThumbnail inside ArtyTheme at a fixed THUMBNAIL_WIDTH by
 * THUMBNAIL_HEIGHT size, once with a 754-second duration and once with a duration of 0.
 */
package eu.calrenex.kmp.listening.ui.components

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import eu.calrenex.kmp.design.theme.ArtyTheme

@Composable
@Preview
private fun VideoThumbnailPreview() {
    ArtyTheme {
        // 754 seconds is 12 minutes 34 seconds, a nonzero value that contrasts with the zero case
        // below.
        VideoThumbnail(
            url = "https://example.com/thumbnail.jpg",
            durationSeconds = 754,
            modifier = Modifier.width(THUMBNAIL_WIDTH).height(THUMBNAIL_HEIGHT),
        )
    }
}

@Composable
@Preview
private fun VideoThumbnailNoDurationPreview() {
    ArtyTheme {
        // Same URL and size as the preview above; only durationSeconds changes, to 0.
        VideoThumbnail(
            url = "https://example.com/thumbnail.jpg",
            durationSeconds = 0,
            modifier = Modifier.width(THUMBNAIL_WIDTH).height(THUMBNAIL_HEIGHT),
        )
    }
}
