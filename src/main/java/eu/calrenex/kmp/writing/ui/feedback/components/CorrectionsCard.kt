package eu.calrenex.kmp.writing.ui.feedback.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import eu.calrenex.kmp.design.components.atoms.ArtyCard
import eu.calrenex.kmp.design.components.molecules.CardTitleRow
import eu.calrenex.kmp.design.icons.ArtyIcons
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.writing.WritingReview
import eu.calrenex.kmp.writing.ui.PREVIEW_REVIEW
import eu.calrenex.kmp.writing.ui.generated.resources.Res
import eu.calrenex.kmp.writing.ui.generated.resources.writing_copy_corrections
import eu.calrenex.kmp.writing.ui.generated.resources.writing_corrections
import org.jetbrains.compose.resources.stringResource

/**
 * Renders review corrections as a card: a title row with a copy action, then one block per
 * correction. An empty list leaves only the title row.
 */
@Composable
fun CorrectionsCard(
    corrections: List<WritingReview.Correction>,
    modifier: Modifier = Modifier,
) {
    // fillMaxWidth is chained after the caller's modifier, so the card is widened to the available
    // width on top of whatever the caller sets.
    ArtyCard(modifier = modifier.fillMaxWidth()) {
        // The 16-step gap separates the title row and each correction block, while the 4-step gap
        // inside a block keeps its three lines visually grouped.
        Column(verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space16)) {
            // The copy text is built from the same list that is drawn below, so what gets copied
            // matches what is shown.
            CardTitleRow(
                title = stringResource(Res.string.writing_corrections),
                icon = ArtyIcons.correction,
                copyText = correctionsText(corrections),
                copyLabel = stringResource(Res.string.writing_copy_corrections),
            )
            // Blocks appear in list order, and duplicates are drawn twice because nothing filters
            // or keys the entries.
            corrections.forEach { correction ->
                Column(verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space4)) {
                    // The original text is red and struck through, with its replacement shown in
                    // green directly underneath.
                    Text(
                        text = correction.wrong,
                        style = ArtyTheme.typography.body,
                        color = ArtyColors.correctionRed,
                        textDecoration = TextDecoration.LineThrough,
                    )
                    Text(
                        text = correction.right,
                        style = ArtyTheme.typography.body,
                        color = ArtyColors.correctionGreen,
                    )
                    // An empty note is still placed as a row, so the gap after the green line
                    // remains.
                    Text(
                        text = correction.note,
                        style = ArtyTheme.typography.caption,
                        color = ArtyColors.mutedText1,
                    )
                }
            }
        }
    }
}

@Preview(widthDp = 1440) @Composable
private fun CorrectionsCardPreview() { ArtyTheme { CorrectionsCard(PREVIEW_REVIEW.corrections) } }

/**
 * take(1) previews the single-correction layout, next to the full preview list above.
 */
@Preview(widthDp = 1440) @Composable
private fun CorrectionsCardSinglePreview() { ArtyTheme { CorrectionsCard(PREVIEW_REVIEW.corrections.take(1)) } }
