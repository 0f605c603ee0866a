/*
 * Draws a horizontal progress bar: a full-width rounded track with a gold fill whose width is the
 * clamped progress fraction of the track.
 */
package eu.calrenex.kmp.design.components.atoms

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme

private val PROGRESS_BAR_HEIGHT = 6.dp

/** A thin gold bar over the progress track; [progress] runs from 0 to 1 and is clamped. */
@Composable
fun ArtyProgressBar(
    progress: Float,
    modifier: Modifier = Modifier,
) {
    // The outer clip keeps the fill's corners inside the pill-shaped track.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(PROGRESS_BAR_HEIGHT)
            .clip(ArtyTheme.shapes.pill)
            .background(ArtyColors.progressTrack),
    ) {
        // coerceIn keeps out-of-range input drawable: 1.4 fills the whole track, -0.2 draws no
        // fill, and 0.35 fills 35 percent of the width.
        Box(
            modifier = Modifier
                .fillMaxWidth(progress.coerceIn(0f, 1f))
                .fillMaxHeight()
                .clip(ArtyTheme.shapes.pill)
                .background(ArtyColors.goldAccent),
        )
    }
}
