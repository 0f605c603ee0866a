/*
 * Builds the end-of-session results screen from an ExerciseSessionUiState. It stacks a celebration
 * icon, the score, a saved caption, one AnswerCard per wrongly answered exercise, and a row of two
 * buttons. The composable holds no state of its own: it reads state, and restarting or opening the
 * theory is left to the caller's two callbacks.
 */
package eu.calrenex.kmp.grammar.ui.exercises.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import eu.calrenex.kmp.design.components.atoms.ArtyButton
import eu.calrenex.kmp.design.icons.ArtyIcons
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.grammar.ui.components.AnswerCard
import eu.calrenex.kmp.grammar.ui.exercises.ExerciseSessionUiState
import eu.calrenex.kmp.grammar.ui.generated.resources.Res
import eu.calrenex.kmp.grammar.ui.generated.resources.grammar_again
import eu.calrenex.kmp.grammar.ui.generated.resources.grammar_read_explanation
import eu.calrenex.kmp.grammar.ui.generated.resources.grammar_saved
import eu.calrenex.kmp.grammar.ui.generated.resources.grammar_score

import org.jetbrains.compose.resources.stringResource

@Composable
fun SessionResults(
    state: ExerciseSessionUiState,
    onRestart: () -> Unit,
    onNavigateToTheory: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Children are centred and spaced by space12, so the cards for wrong answers share the
    // header's spacing.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space12),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            imageVector = ArtyIcons.celebration,
            contentDescription = null,
            modifier = Modifier.size(CELEBRATION_ICON_SIZE),
            tint = ArtyColors.goldAccent,
        )

        // The score string gets two format arguments in this order: correct, then total. For
        // example, 7 and 10 fill the score placeholders for a seven-out-of-ten session.
        Text(
            text = stringResource(Res.string.grammar_score, state.correct, state.total),
            style = ArtyTheme.typography.wordDisplay,
            color = ArtyColors.inkText,
        )
        Text(
            text = stringResource(Res.string.grammar_saved),
            style = ArtyTheme.typography.caption,
            color = ArtyColors.mutedText1,
        )

        // Only the incorrectly answered exercises are shown for review
        val wrong =
            remember(state.answers) {
                // This filter reruns only when state.answers changes, not on every recomposition.
                // If every answer is correct, the list is empty and no cards appear between the
                // caption and the buttons.
                state.answers.filterNot { it.isCorrect }
            }
        wrong.forEach { AnswerCard(it) }

        // The extra top padding adds to the column's own spacing, which sets the buttons further
        // apart from the cards above.
        Row(
            modifier = Modifier.padding(top = ArtyTheme.spacing.space12),
            horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space12),
        ) {
            ArtyButton(
                text = stringResource(Res.string.grammar_again),
                onClick = onRestart,
                icon = ArtyIcons.retry,
            )
            // Passing primary = false gives this button the secondary style beside the restart
            // button.
            ArtyButton(
                text = stringResource(Res.string.grammar_read_explanation),
                onClick = onNavigateToTheory,
                primary = false,
                icon = ArtyIcons.grammar,
            )
        }
    }
}

/**
 * Sets the icon's width and height alike through Modifier.size.
 */
private val CELEBRATION_ICON_SIZE = 56.dp
