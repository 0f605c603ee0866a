/*
 * Stacks one correction's three texts in a column with a small gap: the wrong form in red and
 * struck through, the right form in green, and the note in smaller muted text.
 */
package eu.calrenex.kmp.speaking.ui.feedback.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.speaking.models.FeedbackReport

/** One correction: what was said, struck through, then the right form, then the note. */
@Composable
fun CorrectionRow(
    correction: FeedbackReport.Correction,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space4)) {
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
        // The note is always composed, so an empty note still takes up a blank caption line.
        Text(
            text = correction.note,
            style = ArtyTheme.typography.caption,
            color = ArtyColors.mutedText1,
        )
    }
}
