/*
 * Draws a topic card: a tinted surface holding a row of a text column and a trailing chip. The
 * column's minimum height comes from topicCardContentHeight, which reads the same typography,
 * spacing and line-count constants the two Text calls use, so the reserved space and the clamps
 * stay in step.
 */
package eu.calrenex.kmp.design.components.molecules

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp

import eu.calrenex.kmp.design.components.atoms.ArtyCard
import eu.calrenex.kmp.design.components.atoms.ArtyChip
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.design.theme.ArtyTints

/**
 * Surface card that renders a title, description and a level/status chip on the right.
 *
 * Title and description are each clamped to [TITLE_LINES] and [DESCRIPTION_LINES] lines.
 * The minimum height of the text block is computed from each text style's line height,
 * the spacing between the two texts, and the current density. The trailing level chip
 * vertically centers against that block.
 */
@Composable
fun TopicCard(
    title: String,
    description: String,
    level: String,
    modifier: Modifier = Modifier,
) {
    // The card color comes from passing the title to ArtyTints.surfaceFor.
    ArtyCard(modifier = modifier, color = ArtyTints.surfaceFor(title)) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space16),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the column all width left after the chip and the 16 spacing, so
            // long text wraps and ellipsizes instead of pushing the chip out. Because heightIn is
            // only a minimum, a one-line title still reserves room for two, and the centered
            // arrangement floats the shorter texts in the middle of that space.
            Column(
                verticalArrangement = Arrangement.spacedBy(
                    space = ArtyTheme.spacing.space4,
                    alignment = Alignment.CenterVertically,
                ),
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .weight(weight = 1f)
                    .heightIn(min = topicCardContentHeight()),
            ) {
                Text(
                    text = title,
                    style = ArtyTheme.typography.cardTitle,
                    color = MaterialTheme.colorScheme.onSurface,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = TITLE_LINES,
                )
                Text(
                    text = description,
                    style = ArtyTheme.typography.caption,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = DESCRIPTION_LINES,
                )
            }
            ArtyChip(level)
        }
    }
}

/**
 * Each constant feeds both a maxLines clamp and the height sum, so changing one keeps the layout
 * consistent.
 */
private const val TITLE_LINES: Int = 2
private const val DESCRIPTION_LINES: Int = 2

@Composable
private fun topicCardContentHeight(): Dp {
    val titleLineHeight = ArtyTheme.typography.cardTitle.lineHeight
    val descriptionLineHeight = ArtyTheme.typography.caption.lineHeight
    val gap = ArtyTheme.spacing.space4
    val density = LocalDensity.current
    // Each lineHeight in sp is multiplied by its line count and converted through density, and
    // font scale counts too; the conversion needs both styles to set lineHeight in sp. The gap is
    // added once, matching the single space between the two texts. For example, 20sp and 16sp line
    // heights with a 4dp gap at font scale 1 give 40 + 32 + 4 = 76dp.
    return with(density) {
        (titleLineHeight * TITLE_LINES).toDp() +
            (descriptionLineHeight * DESCRIPTION_LINES).toDp() +
            gap
    }
}

@Preview
@Composable
private fun TopicCardPreview() {
    // ArtyTheme must wrap the card because the card and its height helper read ArtyTheme spacing
    // and typography.
    ArtyTheme {
        TopicCard(
            title = "Math Patterns",
            description = "Circuits, color, and ratio cues.",
            level = "Visited",
        )
    }
}
