/*
 * Renders a card listing writing-review improvements, each as a body-styled title over a muted
 * caption suggestion. The same list drives both the visible rows and the copy text built by
 * improvementsText, so copied entries follow the displayed order.
 */
package eu.calrenex.kmp.writing.ui.feedback.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import eu.calrenex.kmp.design.components.atoms.ArtyCard
import eu.calrenex.kmp.design.components.molecules.CardTitleRow
import eu.calrenex.kmp.design.icons.ArtyIcons
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.writing.WritingReview
import eu.calrenex.kmp.writing.ui.generated.resources.Res
import eu.calrenex.kmp.writing.ui.generated.resources.writing_copy_improvements
import eu.calrenex.kmp.writing.ui.generated.resources.writing_improvements
import org.jetbrains.compose.resources.stringResource

@Composable
fun ImprovementsCard(
    improvements: List<WritingReview.Improvement>,
    modifier: Modifier = Modifier,
) {
    ArtyCard(
        modifier = modifier.fillMaxWidth(),
    ) {
        // The outer spacing separates the title row and each improvement group, while each group's
        // inner spacing sits between its title and suggestion.
        Column(verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space16)) {
            // The copy text is rebuilt from the list on each recomposition; an empty list gives an
            // empty string.
            CardTitleRow(
                title = stringResource(Res.string.writing_improvements),
                icon = ArtyIcons.improvement,
                copyText = improvementsText(improvements),
                copyLabel = stringResource(Res.string.writing_copy_improvements),
            )

            // Items appear in list order with no keys or deduplication, so duplicates show twice
            // and an empty list leaves only the title row.
            improvements.forEach { item ->
                Column(verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space4)) {
                    Text(
                        text = item.title,
                        style = ArtyTheme.typography.body,
                        color = MaterialTheme.colorScheme.onSurface,
                    )
                    Text(
                        text = item.suggestion,
                        style = ArtyTheme.typography.caption,
                        color = ArtyColors.mutedText3,
                    )
                }
            }
        }
    }
}

@Preview(widthDp = 1440)
@Composable
private fun ImprovementsCardPreview() {
    ArtyTheme {
        // With an empty list, the preview shows only the title row.
        ImprovementsCard(improvements = emptyList())
    }
}
