/*
 * Draws a rounded card surface with a hairline border and stacks the caller's content vertically
 * inside padding. The shape, padding and fill color have defaults taken from ArtyTheme and
 * ArtyColors. The preview shows it wrapped in ArtyTheme with one line of body text.
 */
package eu.calrenex.kmp.design.components.atoms

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme

@Preview
@Composable
private fun ArtyCardPreview() {
    ArtyTheme {
        ArtyCard {
            Text(text = "ArtyCard", style = ArtyTheme.typography.body)
        }
    }
}

/**
 * Shared warm-surface card with a hairline border; the content is laid
 * out in a padded column.
 */
@Composable
fun ArtyCard(
    modifier: Modifier = Modifier,
    shape: Shape = ArtyTheme.shapes.cardLarge,
    contentPadding: PaddingValues = PaddingValues(ArtyTheme.spacing.space16),
    color: Color = ArtyColors.cardSurface,
    content: @Composable () -> Unit,
) {
    // The caller's modifier goes on the Surface, so size and outer spacing apply outside the
    // border. The 1.dp hairline border is fixed, and callers can change only the shape, padding
    // and fill color.
    Surface(
        modifier = modifier,
        shape = shape,
        color = color,
        border = BorderStroke(1.dp, ArtyColors.hairlineBorder),
    ) {
        // A fresh Modifier on the inner Column holds contentPadding, so the gap sits inside the
        // border and children stack top to bottom.
        Column(modifier = Modifier.padding(contentPadding)) {
            content()
        }
    }
}
