package eu.calrenex.kmp.grammar.ui.exercises.components

import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.foundation.text.modifiers.TextAutoSizeLayoutScope
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Shrinks the font size by [PROMPT_FONT_STEP], starting at `maxFontSize` and going
 * down to `minFontSize`, until the text fits on a single line at the current
 * container width. If no size in that range fits, `maxFontSize` is used.
 */
data class FitOnOneLine(
    private val maxFontSize: TextUnit,
    private val minFontSize: TextUnit,
) : TextAutoSize {
    override fun TextAutoSizeLayoutScope.getFontSize(
        constraints: Constraints,
        text: AnnotatedString,
    ): TextUnit {
        var fontSize = maxFontSize
        // Compares raw values, so both sizes are assumed to share one unit, such as sp. With 20
        // and 14 and a step of 2, tries 20, 18, 16, 14.
        while (fontSize.value >= minFontSize.value) {
            val result =
                performLayout(
                    constraints = constraints,
                    text = text,
                    fontSize = fontSize,
                )
            // The first size that lays out on one line wins, so the largest fitting size is
            // returned.
            if (result.lineCount == 1) return fontSize
            fontSize = (fontSize.value - PROMPT_FONT_STEP.value).sp
        }
        // Reached when even the smallest size wraps; the text then lays out at full size and wraps
        // rather than staying tiny.
        return maxFontSize
    }
}
