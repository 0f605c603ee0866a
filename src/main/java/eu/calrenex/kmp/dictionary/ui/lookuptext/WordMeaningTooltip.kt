/*
 * Shows a word's meaning in a popup chip placed by AboveWordPositionProvider, which gets the
 * word's bounds and a gap in pixels. When the bounds are null, nothing is shown. The chip colour
 * and text colour swap with the theme's dark flag.
 */
package eu.calrenex.kmp.dictionary.ui.lookuptext

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme

private val TOOLTIP_GAP = 6.dp
/**
 * Caps the text width, so longer meanings wrap inside the chip.
 */
private val TOOLTIP_MAX_WIDTH = 340.dp
private val TOOLTIP_ELEVATION = 8.dp
private val TOOLTIP_BORDER_WIDTH = 1.dp

@Composable
fun WordMeaningTooltip(
    bounds: Rect?,
    meaning: String,
) {
    // With no bounds the composable emits nothing.
    if (bounds == null) return
    val box = bounds
    val density = LocalDensity.current
    // Turns the dp gap into whole pixels for the current density; for example, 6.dp at density 2.0
    // is 12 px.
    val gap = with(density) { TOOLTIP_GAP.roundToPx() }
    // Keyed on box and gap, so the provider is rebuilt only when either one changes.
    val positionProvider = remember(box, gap) {
        AboveWordPositionProvider(box, gap)
    }
    // The chip uses the inverse of the current scheme so it stands out from the content.
    val isDark = ArtyTheme.isDark
    val chip = if (isDark) ArtyColors.onInkSurface else ArtyColors.inkSurface
    // Always the opposite of chip, which keeps the text readable on it.
    val onChip = if (isDark) ArtyColors.inkSurface else ArtyColors.onInkSurface
    Popup(popupPositionProvider = positionProvider) {
        Surface(
            shape = ArtyTheme.shapes.cardSmall,
            color = chip,
            shadowElevation = TOOLTIP_ELEVATION,
            border = BorderStroke(TOOLTIP_BORDER_WIDTH, ArtyColors.hairlineBorder),
        ) {
            Text(
                text = meaning,
                modifier =
                    Modifier
                        .widthIn(max = TOOLTIP_MAX_WIDTH)
                        .padding(
                            horizontal = ArtyTheme.spacing.space16,
                            vertical = ArtyTheme.spacing.space8,
                        ),
                style = ArtyTheme.typography.body,
                fontWeight = FontWeight.Medium,
                color = onChip,
            )
        }
    }
}
