/*
 * Draws a pill-shaped track with one text segment per option and highlights the segment whose
 * index equals selectedIndex. The control keeps no selection state: a tap only reports the
 * segment's index through onSelect, and the caller must pass that index back as selectedIndex for
 * the highlight to move. The preview shows two options with the first selected.
 */
package eu.calrenex.kmp.design.components.atoms

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme

/**
 * A selectedIndex outside 0 until options.size leaves every segment unhighlighted, and an empty
 * list draws only the padded track.
 */
@Composable
fun ArtySegmentedControl(
    options: List<String>,
    selectedIndex: Int,
    onSelect: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .clip(ArtyTheme.shapes.pill)
            .background(ArtyColors.segmentedTrack)
            .padding(ArtyTheme.spacing.space4),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        options.forEachIndexed { index, option ->
            val selected = index == selectedIndex
            // Clipping before background and clickable keeps the fill and ripple inside the pill,
            // and padding after clickable makes the padded area tappable too.
            Box(
                modifier = Modifier
                    .clip(ArtyTheme.shapes.pill)
                    .background(
                        if (selected) {
                            ArtyColors.inkSurface
                        } else {
                            Color.Transparent
                        }
                    )
                    .clickable {
                        // This also fires for the segment that is already selected: with
                        // selectedIndex 0, tapping it still calls onSelect(0).
                        onSelect(index)
                    }
                    .padding(
                        horizontal = ArtyTheme.spacing.space16,
                        vertical = ArtyTheme.spacing.space8
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = option,
                    color = if (selected) {
                        ArtyColors.goldAccent
                    } else {
                        MaterialTheme.colorScheme.onSurfaceVariant
                    },
                    maxLines = 1,
                    style = ArtyTheme.typography.eyebrow
                )
            }
        }
    }
}

@Preview
@Composable
private fun ArtySegmentedControlPreview() {
    ArtyTheme {
        ArtySegmentedControl(
            options = listOf("Custom Events", "Queries"),
            selectedIndex = 0,
            onSelect = {}
        )
    }
}
