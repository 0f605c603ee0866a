/*
 * Draws an animated "thinking" indicator made of a static glyph with a swirl layer stacked on top
 * that spins without end. An infinite transition produces an angle that runs from 0 to 360
 * degrees, and the swirl icon reads that angle through a rotate modifier, so only that layer
 * moves. A preview renders it in the light theme.
 */
package eu.calrenex.kmp.design.components.atoms

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import eu.calrenex.kmp.design.icons.ArtyIcons
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme

/** Milliseconds for one full swirl rotation (linear). */
private const val SWIRL_TURN_MS = 3_600

/** Rotation endpoints, in degrees, for the full swirl turn. */
private const val FULL_TURN_DEGREES = 360f

/**
 * Default edge length given to both layers, which keeps them the same size and sharing one center.
 */
private val THINKING_ICON_SIZE = 34.dp

/**
 * The three-node thinking glyph with its swirl arc rotating 360° over
 * 3.6s linear, looping. Both layers are drawn centered at the same size,
 * and the swirl layer rotates about its own center.
 */
@Composable
public fun ArtyThinkingIcon(
    contentDescription: String,
    tint: Color,
    modifier: Modifier = Modifier,
    size: Dp = THINKING_ICON_SIZE,
) {
    // The transition is remembered, so it keeps running across recompositions and starts again
    // from 0 only when the composable re-enters composition.
    val transition = rememberInfiniteTransition(label = "thinking")
    // With linear easing, 0 and 360 degrees are the same orientation, so the restart shows no
    // jump. At 900 ms the angle is 90 degrees.
    val swirl by transition.animateFloat(
        initialValue = 0f,
        targetValue = FULL_TURN_DEGREES,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = SWIRL_TURN_MS,
                easing = LinearEasing,
            ),
        ),
        label = "thinking-swirl",
    )
    // The caller's modifier goes on the Box rather than the icons, so outside padding or placement
    // moves both layers together.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Icon(
            imageVector = ArtyIcons.thinking,
            contentDescription = contentDescription,
            modifier = Modifier.size(size),
            tint = tint,
        )
        // A null description keeps the swirl out of accessibility, so screen readers announce only
        // the base glyph.
        Icon(
            imageVector = ArtyIcons.thinkingSwirl,
            contentDescription = null,
            modifier = Modifier
                .size(size)
                .rotate(swirl),
            tint = tint,
        )
    }
}

@Preview(widthDp = 480)
@Composable
private fun ArtyThinkingIconPreview() {
    ArtyTheme(darkTheme = false) {
        ArtyThinkingIcon(
            contentDescription = "Thinking",
            tint = ArtyColors.goldAccent,
        )
    }
}
