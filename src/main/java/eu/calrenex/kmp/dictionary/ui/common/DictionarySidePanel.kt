package eu.calrenex.kmp.dictionary.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import eu.calrenex.kmp.design.icons.ArtyIcons
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme

/** Width cap on the dictionary panel, and the slice of the available width it may claim on a narrow window. */
private val DICTIONARY_PANEL_WIDTH = 340.dp
private const val DICTIONARY_PANEL_MAX_FRACTION = 0.45f

/**
 * The container for a side-panel dictionary tab. The [content] slot is the tab-specific body.
 *
 * @param title Feature label for the header.
 * @param onHide Called by the remove button to collapse the panel.
 * @param onBack Previous-word callback; its button is disabled while [canGoBack] is false.
 * @param content The tab body.
 */
@Composable
fun DictionarySidePanel(
    title: String,
    onHide: () -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: Dp = ArtyTheme.spacing.space16,
    onBack: (() -> Unit)? = null,
    canGoBack: Boolean = false,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The colour is read into a local here so the draw lambda captures a plain value.
    val hairline = ArtyColors.hairlineBorder
    // Caps the panel at a fraction of the width the host makes available.
    BoxWithConstraints(modifier = modifier) {
        // Takes the smaller of the fixed cap and the fraction of the host width. With a 1440 dp
        // host, 45% is 648 dp, so the cap of 340 dp wins. With a 600 dp host, 45% is 270 dp, which
        // is narrower than the cap, so 270 dp is used.
        val panelWidth = minOf(DICTIONARY_PANEL_WIDTH, maxWidth * DICTIONARY_PANEL_MAX_FRACTION)
        // The column gets an explicit width rather than filling the box, so a wider host leaves
        // the extra space outside the panel.
        Column(
            modifier =
                Modifier.width(panelWidth)
                    .fillMaxHeight()
                    .background(ArtyColors.cardSurface)
                    // Hairline along the leading edge separates the pane from its neighbour.
                    .drawBehind {
                        // The line is drawn at x = 0 from top to bottom before the padding is
                        // applied, so it always sits on the outer leading edge and spans the full
                        // panel height.
                        drawLine(
                            color = hairline,
                            start = Offset(0f, 0f),
                            end = Offset(0f, size.height),
                            strokeWidth = PANEL_BORDER_WIDTH.toPx(),
                        )
                    }
                    .padding(horizontal = contentPadding, vertical = ArtyTheme.spacing.space22),
        ) {
            PanelHeader(title = title, canGoBack = canGoBack, onBack = onBack, onHide = onHide)
            Spacer(Modifier.height(ArtyTheme.spacing.space12))
            // The body runs in the column's scope, so tabs can use weight to fill the height that
            // remains below the header and spacer.
            content()
        }
    }
}

/** Panel header: feature label, a previous-word action, and the in-panel remove. */
@Composable
private fun PanelHeader(
    title: String,
    canGoBack: Boolean,
    onBack: (() -> Unit)?,
    onHide: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(modifier = modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space8)) {
        // The back button appears only when a callback is given. When shown, it stays visible but
        // is disabled until canGoBack is true, so the header layout does not shift between those
        // two states.
        if (onBack != null) PanelIconButton(icon = ArtyIcons.back, contentDescription = "Previous word", enabled = canGoBack, onClick = onBack)
        // The title takes weight 1, so it absorbs all the leftover width and pushes the hide
        // button to the trailing edge.
        Text(title.uppercase(), Modifier.weight(1f), color = ArtyColors.mutedText1, style = ArtyTheme.typography.eyebrow)
        // The in-panel close: hides the panel.
        PanelIconButton(icon = ArtyIcons.remove, contentDescription = "Hide the dictionary", enabled = true, onClick = onHide)
    }
}

/** A tappable circular icon button sized to the panel header. */
@Composable
private fun PanelIconButton(icon: ImageVector, contentDescription: String, enabled: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The clip is applied before clickable, so the press ripple and the hit shape follow the pill
    // outline.
    Box(
        modifier = modifier.size(PANEL_BUTTON_SIZE).clip(ArtyTheme.shapes.pill).clickable(enabled = enabled, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // A disabled button keeps its slot in the header, and the dimmer tint is the only visual
        // cue that it is disabled.
        val tint = if (enabled) ArtyColors.mutedText3 else ArtyColors.mutedText5
        Icon(icon, contentDescription, modifier = Modifier.size(PANEL_ICON_SIZE), tint = tint)
    }
}

/** Width of the panel's leading-edge divider. */
private val PANEL_BORDER_WIDTH = 1.dp

/** The square hit target for every panel header action. */
private val PANEL_BUTTON_SIZE = 28.dp

/** The glyph size inside a panel header action button. */
private val PANEL_ICON_SIZE = 18.dp

@Preview(
    widthDp = 1440,
    heightDp = 900,
)
@Composable
private fun DictionarySidePanelPreview() {
    ArtyTheme {
        DictionarySidePanel(title = "PREVIEW", onHide = {}, modifier = Modifier.fillMaxHeight()) {
            Text("The tab-specific body fills in here.", style = ArtyTheme.typography.body)
        }
    }
}
