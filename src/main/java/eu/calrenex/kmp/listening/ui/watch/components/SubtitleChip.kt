/*
 * Draws one subtitle option as a pill-shaped chip that the user can tap. Its background and text
 * colours are chosen from availability first and selection second. Three previews show the
 * selected, unselected and unavailable states.
 */
package eu.calrenex.kmp.listening.ui.watch.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme

/**
 * The border width is the same in every state. Only the fill and the text colour change.
 */
private val CHIP_BORDER = 1.dp

@Composable
fun SubtitleChip(
    label: String,
    available: Boolean,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val pill = ArtyTheme.shapes.pill
    // Availability is checked before selection. A chip passed available = false and selected =
    // true still gets cardSurface, not goldAccent.
    val background = when {
        !available -> ArtyColors.cardSurface
        selected -> ArtyColors.goldAccent
        else -> ArtyColors.warmTintSand
    }
    Surface(
        shape = pill,
        color = background,
        border = BorderStroke(CHIP_BORDER, ArtyColors.hairlineBorder),
        modifier = modifier.clip(pill).clickable(enabled = available, onClick = onClick),
    ) {
        Text(
            text = label,
            style = ArtyTheme.typography.eyebrow,
            color = when {
                !available -> ArtyColors.mutedText2
                selected -> ArtyColors.inkSurface
                else -> ArtyColors.goldTextDeep
            },
            modifier = Modifier.padding(
                horizontal = ArtyTheme.spacing.space12,
                vertical = ArtyTheme.spacing.space4,
            ),
        )
    }
}

@Preview(widthDp = 480)
@Composable
private fun SubtitleChipOnPreview() {
    ArtyTheme {
        SubtitleChip(label = "on", available = true, selected = true, onClick = {})
    }
}

@Preview(widthDp = 480)
@Composable
private fun SubtitleChipOffPreview() {
    ArtyTheme {
        SubtitleChip(label = "off", available = true, selected = false, onClick = {})
    }
}

/**
 * This is the only preview that shows the disabled, non-clickable state.
 */
@Preview(widthDp = 480)
@Composable
private fun SubtitleChipUnavailablePreview() {
    ArtyTheme {
        SubtitleChip(label = "en", available = false, selected = false, onClick = {})
    }
}
