/*
 * Renders one review score as a card that stacks its label, its value text and a progress bar
 * filled from its percent, with two previews at 480dp that show sample scores.
 */
package eu.calrenex.kmp.writing.ui.feedback.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import eu.calrenex.kmp.design.components.atoms.ArtyCard
import eu.calrenex.kmp.design.components.atoms.ArtyProgressBar
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.writing.WritingReview
import eu.calrenex.kmp.writing.ui.PREVIEW_REVIEW

/**
 * Divisor that turns the score's percent into the fraction the progress bar takes.
 */
private const val PERCENT_SCALE = 100f

/** A compact score card showing the score label, value and a progress bar. */
@Composable
internal fun ScoreCardView(score: WritingReview.ScoreCard, modifier: Modifier = Modifier) {
    ArtyCard(modifier = modifier) {
        // The three children below are spaced evenly by space8 and aligned to the start edge.
        Column(
            verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space8),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = score.label,
                style = ArtyTheme.typography.eyebrow,
                color = ArtyColors.mutedText1,
            )
            // The value string is shown as given; it is not derived from percent, so the text and
            // the bar can disagree.
            Text(
                text = score.value,
                style = ArtyTheme.typography.cardTitle,
                color = MaterialTheme.colorScheme.onSurface,
            )
            // A percent of 75 gives 75 / 100 = 0.75, so the bar is three quarters full.
            ArtyProgressBar(progress = score.percent / PERCENT_SCALE)
        }
    }
}

@Preview(widthDp = 480)
@Composable
private fun ScoreCardViewPreview() {
    ArtyTheme {
        ScoreCardView(score = PREVIEW_REVIEW.grammar)
    }
}

/**
 * Renders the structure score from the same sample review, so two scores can be compared side by
 * side.
 */
@Preview(widthDp = 480)
@Composable
private fun ScoreCardViewLowPreview() {
    ArtyTheme {
        ScoreCardView(score = PREVIEW_REVIEW.structure)
    }
}
