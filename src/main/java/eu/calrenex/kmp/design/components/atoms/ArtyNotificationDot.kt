/*
 * Draws a small red notification dot, optionally inside a ring of a given color, plus a preview of
 * the plain dot.
 */
package eu.calrenex.kmp.design.components.atoms

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme

/** Correction-red dot: 9dp, with an optional 1.5dp ring in the given color. */
@Composable
fun ArtyNotificationDot(
    modifier: Modifier = Modifier,
    ring: Color? = null,
) {
    // A ring widens the box on both sides, so 9dp + 2 × 1.5dp = 12dp, leaving the red dot at 9dp.
    val size = if (ring != null) DOT_SIZE + DOT_RING * 2 else DOT_SIZE
    // The ring color fills the whole box first, then padding insets the red circle by the ring
    // width so the ring shows around it.
    Box(
        modifier = modifier
            .size(size)
            .then(if (ring != null) Modifier.background(ring, CircleShape) else Modifier)
            .padding(if (ring != null) DOT_RING else 0.dp)
            .background(ArtyColors.correctionRed, CircleShape),
    )
}

private val DOT_SIZE = 9.dp
private val DOT_RING = 1.5.dp

@Preview
@Composable
private fun ArtyNotificationDotPreview() = ArtyTheme {
    ArtyNotificationDot()
}
