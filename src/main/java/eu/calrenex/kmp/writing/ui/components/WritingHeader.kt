package eu.calrenex.kmp.writing.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import eu.calrenex.kmp.design.components.atoms.ArtyBackButton
import eu.calrenex.kmp.design.components.atoms.ArtyButton
import eu.calrenex.kmp.design.components.molecules.HeaderRow
import eu.calrenex.kmp.design.components.molecules.SectionHeader
import eu.calrenex.kmp.design.components.molecules.ArtyEyebrow
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.writing.ui.generated.resources.Res
import eu.calrenex.kmp.writing.ui.generated.resources.writing_back
import org.jetbrains.compose.resources.stringResource

/**
 * Screen-level header block for writing screens.
 *
 * Stacks a [HeaderRow] (back-arrow + [SectionHeader] title + actions slot)
 * with an optional [ArtyEyebrow] below. Composed from
 * [eu.calrenex.kmp.design.components.molecules.HeaderRow],
 * [eu.calrenex.kmp.design.components.molecules.SectionHeader], and
 * [eu.calrenex.kmp.design.components.molecules.ArtyEyebrow].
 *
 * The eyebrow is opt-in via a nullable [eyebrow] — pass `null` to render
 * only the header row.
 *
 * Threading: must be invoked on the main (composition) thread like any
 * `@Composable`; pure rendering, no IO.
 *
 * @param title The visible screen title, rendered through [SectionHeader].
 * @param onNavigateBack Callback fired when the back-arrow is tapped.
 * @param modifier Optional [Modifier] applied to the outer column.
 * @param eyebrow Optional eyebrow text rendered beneath the title via
 *   [ArtyEyebrow]. Pass `null` to omit the eyebrow entirely.
 * @param actions Optional trailing slot forwarded to
 *   [eu.calrenex.kmp.design.components.molecules.HeaderRow]'s `actions`
 *   param.
 */
@Composable
fun WritingHeader(
    title: String,
    onNavigateBack: () -> Unit,
    modifier: Modifier = Modifier,
    eyebrow: String? = null,
    actions: @Composable () -> Unit = {},
) {
    val spacing = ArtyTheme.spacing

    // spacedBy only inserts gaps between children, so with no eyebrow the column holds a single
    // child and gets no trailing space8. fillMaxWidth is chained after the caller's modifier.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(spacing.space8),
    ) {
        // Leading slot: back-arrow followed by the title; the eyebrow
        // stays in the column body below HeaderRow.
        HeaderRow(
            actions = actions,
        ) {
            // This Row fills HeaderRow's leading slot, and space16 separates the back button from
            // the title. The caller's actions go to HeaderRow's trailing cell, not into this Row.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space16),
            ) {
                // The label comes from string resources so the back button's accessible text
                // follows the app locale and is not hard-coded.
                ArtyBackButton(
                    text = stringResource(Res.string.writing_back),
                    onClick = onNavigateBack,
                )

                // weight(1f) lets the title take the remaining row width.
                SectionHeader(
                    title = title,
                    modifier = Modifier.weight(1f),
                )
            }
        }

        // Only null hides the eyebrow. An empty string still renders an empty ArtyEyebrow and adds
        // the space8 gap above it.
        if (eyebrow != null) {
            ArtyEyebrow(text = eyebrow)
        }
    }
}

/**
 * The 1440.dp width leaves room for the weighted title to stretch, so it stays visibly apart from
 * any trailing actions.
 */
@Preview(widthDp = 1440)
@Composable
private fun WritingHeaderPreview() {
    // Previews wrap the header in ArtyTheme so the ArtyTheme.spacing and colour reads resolve
    // inside the preview.
    ArtyTheme {
        // Back-arrow + SectionHeader title, with the eyebrow beneath.
        WritingHeader(
            title = "Inbox",
            eyebrow = "TRIAGE",
            onNavigateBack = {},
        )
    }
}

@Preview(widthDp = 1440)
@Composable
private fun WritingHeaderWithoutEyebrowPreview() {
    // The `eyebrow = null` shape — header row only.
    ArtyTheme {
        // Passing null explicitly matches the default value. It shows the single-child column
        // without the space8 gap.
        WritingHeader(
            title = "Revisions",
            eyebrow = null,
            onNavigateBack = {},
        )
    }
}

@Preview(widthDp = 1440)
@Composable
private fun WritingHeaderWithActionsPreview() {
    // Trailing-slot wiring — render WritingHeader with a primary button
    // alongside a secondary overflow icon button, showing that `actions`
    // flows through HeaderRow's right cell.
    ArtyTheme {
        WritingHeader(
            title = "Press Outlet",
            eyebrow = "ENGAGEMENT",
            onNavigateBack = {},
            actions = {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    ArtyButton(
                        onClick = {},
                        text = "Mark Read",
                    )
                    // The 44.dp square holds a dot column 16.dp tall: three 4.dp dots plus two
                    // 2.dp gaps. That leaves 14.dp of padding above and below.
                    Box(
                        contentAlignment = Alignment.Center,
                        modifier = Modifier.size(44.dp),
                    ) {
                        // Three vertically stacked 4.dp onSurface dots
                        // drawn directly via Box + clip + background so
                        // the preview does not need to resolve
                        // composeResources drawables.
                        Column(
                            horizontalAlignment = Alignment.CenterHorizontally,
                            verticalArrangement = Arrangement.spacedBy(2.dp),
                        ) {
                            // The colour is read once in composable scope, so all three dots share
                            // the same theme colour.
                            val dotColor = MaterialTheme.colorScheme.onSurface
                            // The index is unused and the loop only repeats the dot three times.
                            for (i in 0 until 3) {
                                Box(
                                    modifier = Modifier
                                        .size(width = 4.dp, height = 4.dp)
                                        .clip(CircleShape)
                                        .background(dotColor),
                                )
                            }
                        }
                    }
                }
            },
        )
    }
}
