package eu.calrenex.kmp.dictionary.ui.common

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme

/** Stroke width of the gold rule laid along the quote's left edge. */
private val QUOTE_RULE_WIDTH = 2.dp

/**
 * Displays example sentences with a calm emphasis — a vertical gold rule flanks the text,
 * which is set in the pull-quote style.
 */
@Composable
fun QuotedGerman(text: String, modifier: Modifier = Modifier) {
    // Read in composition; the draw lambda itself cannot access composable theme values.
    val ruleColor = ArtyColors.goldAccent
    Text(
        text = text,
        color = ArtyColors.inkText,
        style = ArtyTheme.typography.pullQuote,
        modifier = modifier
            .fillMaxWidth()
            .drawBehind {
                // drawBehind comes before padding, so its size.height covers the whole padded box
                // and x = 0 is the outer left edge. The rule therefore spans every line of text
                // and sits in the space12 gap rather than under the glyphs. Putting padding first
                // would shift the rule onto the text.
                drawLine(
                    color = ruleColor,
                    start = Offset(0f, 0f),
                    end = Offset(0f, size.height),
                    strokeWidth = QUOTE_RULE_WIDTH.toPx(),
                )
            }
            .padding(start = ArtyTheme.spacing.space12),
    )
}

@Preview(widthDp = 480)
@Composable
private fun QuotedGermanPreview() {
    // The text style and colours come from ArtyTheme, so the preview needs this wrapper.
    ArtyTheme {
        QuotedGerman(text = "Der Hund schlich im Schatten dem Mond.")
    }
}
