/*
 * Draws a pill-shaped, bordered surface holding one centred back icon, and the whole surface
 * reacts to clicks. The caller's text is never shown on screen and serves only as the icon's
 * accessibility label. The icon size and border width come from file constants, while the square
 * size comes from the shared ArtyIconButtonSize. A preview wraps one instance in ArtyTheme.
 */
package eu.calrenex.kmp.design.components.atoms

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import eu.calrenex.kmp.design.icons.ArtyIcons
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme

private val BACK_ICON_SIZE = 18.dp

private val BACK_BORDER = 1.dp

@Composable
fun ArtyBackButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The clip uses the same pill shape as the Surface and sits before clickable, so the press
    // ripple stays inside the rounded outline.
    Surface(
        modifier = modifier
            .clip(ArtyTheme.shapes.pill)
            .clickable(onClick = onClick),
        shape = ArtyTheme.shapes.pill,
        color = ArtyColors.cardSurface,
        border = BorderStroke(BACK_BORDER, ArtyColors.hairlineBorder)
    ) {
        Box(
            modifier = Modifier.size(ArtyIconButtonSize),
            contentAlignment = Alignment.Center
        ) {
            // Screen readers read the text as the content description, but sighted users see only
            // the tinted icon.
            Icon(
                imageVector = ArtyIcons.back,
                contentDescription = text,
                modifier = Modifier.size(BACK_ICON_SIZE),
                tint = ArtyColors.mutedText3
            )
        }
    }
}

@Preview
@Composable
private fun ArtyBackButtonPreview() {
    ArtyTheme {
        ArtyBackButton(text = "Back", onClick = {})
    }
}
