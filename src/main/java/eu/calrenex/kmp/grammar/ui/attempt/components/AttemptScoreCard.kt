/*
 * Draws an attempt's result as a full-width card with three items stacked top to bottom. First
 * comes a score title showing correct out of total, green when the attempt passes and red
 * otherwise. Below it is a progress bar filled from the attempt's percentage, then a muted
 * subline.
 */
package eu.calrenex.kmp.grammar.ui.attempt.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import eu.calrenex.kmp.design.components.atoms.ArtyCard
import eu.calrenex.kmp.design.components.atoms.ArtyProgressBar
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.grammar.domain.attempt.ExerciseAttempt
import eu.calrenex.kmp.grammar.ui.components.isPass
import eu.calrenex.kmp.grammar.ui.components.subline
import eu.calrenex.kmp.grammar.ui.generated.resources.Res
import eu.calrenex.kmp.grammar.ui.generated.resources.grammar_score
import org.jetbrains.compose.resources.stringResource

/**
 * Turns a percentage into the fraction the progress bar takes; for example, a percent of 75 gives
 * progress 0.75.
 */
private const val PERCENT_SCALE = 100f

@Composable
internal fun ResultScoreCard(attempt: ExerciseAttempt, modifier: Modifier = Modifier) {
    ArtyCard(modifier = modifier.fillMaxWidth()) {
        Column(verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space8)) {
            // The score string receives correct and total as its two format arguments, in that
            // order.
            Text(
                text = stringResource(Res.string.grammar_score, attempt.correct, attempt.total),
                style = ArtyTheme.typography.cardTitle,
                color = if (attempt.isPass()) ArtyColors.correctionGreen else ArtyColors.correctionRed,
            )
            // No clamping is applied here, so the bar gets exactly percent divided by 100.
            ArtyProgressBar(progress = attempt.percent / PERCENT_SCALE)
            Text(
                text = attempt.subline(),
                style = ArtyTheme.typography.body,
                color = ArtyColors.mutedText3,
            )
        }
    }
}
