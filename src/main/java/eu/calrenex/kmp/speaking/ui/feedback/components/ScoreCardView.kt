/*
 * Renders one score from a feedback report as a card with three stacked parts: a muted caption
 * label, the score text in a large display style, and a progress bar. The bar fills to the score's
 * percent, while the text shows the separate value string. The caller's modifier goes to the card.
 * Two previews show a higher and a lower score under the theme.
 */
package eu.calrenex.kmp.speaking.ui.feedback.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import eu.calrenex.kmp.design.components.atoms.ArtyCard
import eu.calrenex.kmp.design.components.atoms.ArtyProgressBar
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.speaking.models.FeedbackReport

/**
 * Divisor that turns the whole-number percent into the fraction the progress bar takes.
 */
private const val PERCENT_SCALE = 100f

@Composable
fun ScoreCardView(
    score: FeedbackReport.ScoreCard,
    modifier: Modifier = Modifier,
) {
    ArtyCard(modifier = modifier) {
        Column(verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space8)) {
            Text(
                text = score.label,
                color = ArtyColors.mutedText1,
                style = ArtyTheme.typography.caption,
            )
            Text(
                text = score.value,
                color = ArtyColors.inkText,
                style = ArtyTheme.typography.wordDisplay,
            )
            // The value text and this bar read separate fields that are not checked against each
            // other; percent 72 gives 72 / 100f = 0.72.
            ArtyProgressBar(progress = score.percent / PERCENT_SCALE)
        }
    }
}

@Preview(widthDp = 480)
@Composable
private fun ScoreCardViewPreview() {
    ArtyTheme {
        ScoreCardView(
            score =
                FeedbackReport.ScoreCard(
                    label = "Fluency",
                    value = "72 / 100",
                    percent = 72,
                ),
        )
    }
}

/**
 * Preview with percent 38, so the bar is drawn less than half full.
 */
@Preview(widthDp = 480)
@Composable
private fun ScoreCardViewLowPreview() {
    ArtyTheme {
        ScoreCardView(
            score =
                FeedbackReport.ScoreCard(
                    label = "Vocabulary",
                    value = "38 / 100",
                    percent = 38,
                ),
        )
    }
}
