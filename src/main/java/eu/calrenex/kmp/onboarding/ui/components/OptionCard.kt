/*
 * Renders onboarding choice cards. OptionGrid lays its children out in a wrapping flow. OptionCard
 * draws a clickable surface whose border, fill and text styling follow the selected and enabled
 * flags. No state is kept here: the caller owns the selection and updates it from onClick.
 */
package eu.calrenex.kmp.onboarding.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme

/**
 * Minimum card width, so a row of the FlowRow grid moves a card to the next line instead of
 * squeezing it narrower.
 */
private val OPTION_CARD_MIN_WIDTH = 190.dp

/**
 * The stroke width stays the same in both states; only its color switches with selection.
 */
private val CARD_BORDER = 1.dp

/** Responsive option-card grid that wraps cards onto new rows. */
@Composable
fun OptionGrid(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    // The same spacing token separates cards within a row and rows from each other after wrapping.
    FlowRow(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space12),
        verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space12),
        content = { content() },
    )
}

/** One selectable option: 1dp border (accent when selected), tinted fill when selected. */
@Composable
fun OptionCard(
    title: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    enabled: Boolean = true,
) {
    val shape = ArtyTheme.shapes.cardLarge
    val border = if (selected) ArtyColors.goldAccent else ArtyColors.hairlineBorder
    val fill = if (selected) ArtyColors.warmTintGold else ArtyColors.cardSurface

    // Surface handles the click itself; with enabled false, onClick is not invoked.
    Surface(
        onClick = onClick,
        modifier = modifier.widthIn(min = OPTION_CARD_MIN_WIDTH),
        enabled = enabled,
        shape = shape,
        color = fill,
        border = BorderStroke(CARD_BORDER, border),
    ) {
        Column(
            modifier = Modifier.padding(ArtyTheme.spacing.space18),
            verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space4),
            horizontalAlignment = Alignment.Start,
        ) {
            val titleWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal
            // The disabled case is checked first, so a selected but disabled card gets a muted
            // title color while keeping the SemiBold weight.
            val titleColor = when {
                !enabled -> ArtyColors.mutedText5
                selected -> ArtyColors.goldTextDeep
                else -> ArtyColors.inkText
            }
            Text(text = title, color = titleColor, fontWeight = titleWeight, style = ArtyTheme.typography.cardTitle)
            // A null subtitle emits no second Text, so the column has no extra gap.
            if (subtitle != null) {
                Text(
                    text = subtitle,
                    color = if (enabled) ArtyColors.mutedText2 else ArtyColors.mutedText5,
                    style = ArtyTheme.typography.caption,
                )
            }
        }
    }
}
