/*
 * Draws a small pill-shaped label: a sand-tinted Surface with a hairline border around padded
 * text. Only the text, modifier and text style can be changed by callers. The preview renders one
 * chip inside ArtyTheme.
 */
package eu.calrenex.kmp.design.components.atoms

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme

@Preview
@Composable
private fun ArtyChipPreview() {
    ArtyTheme {
        ArtyChip(text = "Detail line")
    }
}

/**
 * Shared warm surface chip/badge: a pill with a warm sand background and
 * a hairline border around a single line of text.
 */
@Composable
fun ArtyChip(
    text: String,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = ArtyTheme.typography.eyebrow,
) {
    // The shape, fill and 1.dp border are fixed here, so every chip has the same pill outline and
    // only its placement and text styling vary.
    Surface(
        modifier = modifier,
        shape = ArtyTheme.shapes.pill,
        color = ArtyColors.warmTintSand,
        border = BorderStroke(1.dp, ArtyColors.hairlineBorder),
    ) {
        // Padding sits on the Text inside the Surface, so the sand fill extends under it. The
        // color comes from MaterialTheme.colorScheme rather than ArtyColors.
        Text(
            text = text,
            modifier = Modifier.padding(
                horizontal = ArtyTheme.spacing.space12,
                vertical = ArtyTheme.spacing.space4,
            ),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = textStyle,
        )
    }
}
