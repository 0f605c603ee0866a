package eu.calrenex.kmp.design.components.molecules

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MultiContentMeasurePolicy
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import eu.calrenex.kmp.design.components.atoms.ArtyTag
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import kotlin.math.max

/**
 * Minimum width (dp) reserved for the leading zone. Below this, the
 * leading zone is stacked above the actions block.
 */
private val MIN_LEADING_WIDTH = 260.dp

/**
 * Internal spacing between the leading zone and the actions block, applied
 * horizontally when side by side and vertically when stacked.
 */
private val HEADER_SPACING = 16.dp

/**
 * Two-zone header row that places heterogeneous block-shaped content side by
 * side, or stacks them when the available width is too narrow to hold both
 * blocks at a comfortable reading width.
 *
 * - Leading zone: caller-supplied composable (typically an `Eyebrow`,
 *   `Supertitle`, `HeroTitle`, `DisplayTitle`, or any other rendered
 *   typography block).
 * - Actions zone: end-aligned when side by side; one or more `BadgeChip`
 *   compositions and/or primitive action controls (such as
 *   `FilledTonalIconToggleButton`), laid out in a `FlowRow`.
 *
 * The actions block is measured first; the leading zone gets the remaining
 * width if that is at least [minLeadingWidth], otherwise the full width and
 * the actions block is placed below it.
 *
 * `HeaderRow(actions = { BadgeChip(...); BadgeChip(...) }) { DisplayTitle(...) }`
 */
@Composable
public fun HeaderRow(
    actions: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    minLeadingWidth: Dp = MIN_LEADING_WIDTH,
    spacing: Dp = HEADER_SPACING,
    leading: @Composable () -> Unit,
) {
    // The two content lambdas map, in order, to the destructured leading and action measurable
    // lists below; reordering them swaps the zones.
    Layout(
        contents =
            listOf(
                { Box { leading() } },
                {
                    FlowRow(
                        horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space8),
                        verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space8),
                        itemVerticalAlignment = Alignment.CenterVertically,
                    ) { actions() }
                },
            ),
        modifier = modifier.fillMaxWidth(),
        measurePolicy =
            remember(spacing, minLeadingWidth) {
                // Remembered on spacing and minLeadingWidth only; the policy reads no other
                // captured values, so it is safe to reuse across recompositions.
                MultiContentMeasurePolicy { (leadingMeasurables, actionMeasurables), constraints ->
                    val gap = spacing.roundToPx()
                    // Measured first because its width decides whether the leading zone fits
                    // beside it. Minimums are dropped so fillMaxWidth on the row does not force
                    // the FlowRow to full width and leave no room.
                    val actionsPlaceable =
                        actionMeasurables.first().measure(constraints.copy(minWidth = 0, minHeight = 0))
                    // With unbounded width the room computed below is huge, so the leading zone
                    // always sits beside the actions block; Int.MAX_VALUE minus the actions width
                    // and gap cannot overflow because both are non-negative.
                    val width = if (constraints.hasBoundedWidth) constraints.maxWidth else Int.MAX_VALUE
                    // Width left for the leading zone next to the actions block.
                    val room = width - actionsPlaceable.width - gap
                    // Example: maxWidth 800px, actions 300px, gap 48px gives room 452px; with
                    // minLeadingWidth at 780px (260dp at density 3) the zones stack.
                    val sideBySide = room >= minLeadingWidth.roundToPx()
                    val leadingPlaceable =
                        leadingMeasurables.first().measure(
                            Constraints(
                                maxWidth =
                                    if (!constraints.hasBoundedWidth) Constraints.Infinity else if (sideBySide) room else width,
                            ),
                        )
                    val laidOutWidth =
                        if (constraints.hasBoundedWidth) {
                            width
                        } else {
                            // Only reached when width is unbounded, where the row shrinks to its
                            // content instead of reporting Int.MAX_VALUE as its width.
                            max(leadingPlaceable.width + gap + actionsPlaceable.width, actionsPlaceable.width)
                        }
                    if (sideBySide) {
                        val height = max(leadingPlaceable.height, actionsPlaceable.height)
                        layout(laidOutWidth, height) {
                            leadingPlaceable.placeRelative(
                                0,
                                Alignment.CenterVertically.align(leadingPlaceable.height, height),
                            )
                            // Pinned to the end edge of the laid-out width, so any slack sits
                            // between the two zones rather than after the actions.
                            actionsPlaceable.placeRelative(
                                laidOutWidth - actionsPlaceable.width,
                                Alignment.CenterVertically.align(actionsPlaceable.height, height),
                            )
                        }
                    } else {
                        // Stacked height adds the gap even when the actions block measures zero
                        // height, leaving a spacing-sized strip below the leading zone.
                        layout(laidOutWidth, leadingPlaceable.height + gap + actionsPlaceable.height) {
                            leadingPlaceable.placeRelative(0, 0)
                            // When stacked the actions block starts at the start edge, not
                            // end-aligned.
                            actionsPlaceable.placeRelative(0, leadingPlaceable.height + gap)
                        }
                    }
                }
            },
    )
}

@Preview
@Composable
private fun HeaderRowPreview() =
    ArtyTheme {
        HeaderRow(
            modifier = Modifier.fillMaxWidth().background(ArtyColors.paperBackground).padding(ArtyTheme.spacing.space32),
            leading = {
                Text(text = "Phoenix", style = ArtyTheme.typography.headlineH1)
            },
            actions = {
                ArtyTag(text = "FOSS")
                ArtyTag(text = "6 issues")
                ArtyTag(text = "0 PRs")
            },
        )
    }

/**
 * At 420dp minus 64dp padding, the remaining width leaves less than 260dp beside the chips, so
 * this preview shows the stacked layout.
 */
@Preview(widthDp = 420)
@Composable
private fun HeaderRowNarrowPreview() =
    ArtyTheme {
        HeaderRow(
            modifier = Modifier.fillMaxWidth().background(ArtyColors.paperBackground).padding(ArtyTheme.spacing.space32),
            leading = {
                Text(text = "Phoenix", style = ArtyTheme.typography.headlineH1)
            },
            actions = {
                ArtyTag(text = "FOSS")
                ArtyTag(text = "6 issues")
            },
        )
    }
