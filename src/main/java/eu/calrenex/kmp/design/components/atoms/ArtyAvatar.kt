package eu.calrenex.kmp.design.components.atoms

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme

/**
 * Circular avatar or icon container.
 *
 * When [dark] is true, [ArtyColors.inkSurface] is the circle fill with
 * [ArtyColors.goldAccent] as the label color. Otherwise the two are flipped:
 * [ArtyColors.goldAccent] fill with [ArtyColors.inkSurface] label.
 *
 * @param label Short text to display inside the circle.
 * @param modifier Layout modifier applied to the outer [Box].
 * @param dark Controls the fill/tint inversion for dark vs. light backgrounds.
 */
@Composable
fun ArtyAvatar(
    label: String,
    modifier: Modifier = Modifier,
    dark: Boolean = true,
) {
    val spacing = ArtyTheme.spacing
    // The caller's modifier comes before the size, so a size the caller sets takes precedence over
    // space40, and any padding the caller adds falls outside the circle. One size value gives
    // equal width and height, which CircleShape needs to draw a true circle.
    Box(
        modifier = modifier
            .size(spacing.space40)
            .background(
                color = if (dark) ArtyColors.inkSurface else ArtyColors.goldAccent,
                shape = CircleShape,
            ),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = label,
            style = ArtyTheme.typography.body,
            color = if (dark) ArtyColors.goldAccent else ArtyColors.inkSurface,
        )
    }
}

@Preview
@Composable
private fun ArtyAvatarPreview() {
    ArtyTheme {
        // The preview shows the light variant, because the default draws the dark one.
        ArtyAvatar(label = "AB", dark = false)
    }
}
