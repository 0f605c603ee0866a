/*
 * Draws a small rounded label: a Surface in the theme's pill shape and sand tint wraps an
 * uppercased Text, and a preview shows one sample inside ArtyTheme.
 */
package eu.calrenex.kmp.design.components.atoms

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme

/**
 * The eyebrow-style pill. Uppercase text label in the eyebrow style
 * over a sand background.
 */
@Composable
public fun ArtyTag(
    text: String,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier goes on the Surface, so size and placement apply to the whole pill.
    Surface(
        modifier = modifier,
        shape = ArtyTheme.shapes.pill,
        color = ArtyColors.warmTintSand,
    ) {
        // Padding sits on the Text inside the Surface, so the sand fill extends past the label by
        // the space8 and space4 spacing values.
        Text(
            text = text.uppercase(),
            modifier = Modifier.padding(
                horizontal = ArtyTheme.spacing.space8,
                vertical = ArtyTheme.spacing.space4,
            ),
            style = ArtyTheme.typography.eyebrow,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}

@Preview
@Composable
private fun ArtyTagPreview() {
    ArtyTheme {
        ArtyTag(text = "Anatomy")
    }
}
