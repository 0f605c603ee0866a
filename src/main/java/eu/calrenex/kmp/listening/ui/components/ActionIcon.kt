/*
 * Draws a small icon button shared by video rows and cards, whose tap area and ripple are shaped
 * by the order of its modifiers.
 */
package eu.calrenex.kmp.listening.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import eu.calrenex.kmp.design.theme.ArtyTheme

private val ACTION_ICON_SIZE = 20.dp

/** A small tappable icon on a video row or card, drawn in [tint]; [contentDescription] names what a tap does. */
@Composable
fun ActionIcon(
    icon: ImageVector,
    contentDescription: String,
    tint: Color,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Clip comes before clickable so the ripple stays inside the pill, and padding after clickable
    // widens the tap area by space4 on each side around the 20 dp glyph.
    Icon(
        imageVector = icon,
        contentDescription = contentDescription,
        tint = tint,
        modifier = modifier
            .clip(ArtyTheme.shapes.pill)
            .clickable(onClick = onClick)
            .padding(ArtyTheme.spacing.space4)
            .size(ACTION_ICON_SIZE),
    )
}
