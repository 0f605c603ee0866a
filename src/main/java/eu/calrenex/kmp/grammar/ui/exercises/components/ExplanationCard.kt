/*
 * Renders graded-answer feedback as one card holding a column of two texts; a single comparison of
 * the picked option against the exercise's answer selects both the header string resource and its
 * colour.
 */
package eu.calrenex.kmp.grammar.ui.exercises.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import eu.calrenex.kmp.design.components.atoms.ArtyCard
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.grammar.domain.theory.TheoryExercise
import eu.calrenex.kmp.grammar.ui.generated.resources.Res
import eu.calrenex.kmp.grammar.ui.generated.resources.grammar_explanation_right
import eu.calrenex.kmp.grammar.ui.generated.resources.grammar_explanation_wrong
import org.jetbrains.compose.resources.stringResource

// The graded-answer feedback card. A green/red header naming the correct answer
// (green and right wording when the picked option matches, red and wrong wording
// otherwise) above the exercise's explanation.
@Composable
internal fun ExplanationCard(question: TheoryExercise, picked: String, modifier: Modifier = Modifier) {
    // Exact, case-sensitive string equality, so a pick that differs only in case or surrounding
    // whitespace is graded wrong.
    val right = picked == question.answer
    ArtyCard(modifier = modifier.fillMaxWidth()) {
        // The theme's space8 sets the gap between the header and the explanation.
        Column(verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space8)) {
            // Both resources receive question.answer as their format argument, so the header names
            // the correct answer even when the pick was wrong.
            Text(
                text = if (right) {
                    stringResource(Res.string.grammar_explanation_right, question.answer)
                } else {
                    stringResource(Res.string.grammar_explanation_wrong, question.answer)
                },
                style = ArtyTheme.typography.cardTitle,
                color = if (right) ArtyColors.correctionGreen else ArtyColors.correctionRed,
            )
            // The explanation is shown whether the pick was right or wrong.
            Text(
                question.explanation,
                style = ArtyTheme.typography.body,
                color = ArtyColors.mutedText3,
            )
        }
    }
}
