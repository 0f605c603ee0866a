/*
 * Renders one answered exercise item as a full-width card: AnsweredPrompt draws the prompt with
 * the given answers, and the answer's explanation follows in muted caption text, with the theme's
 * 8 spacing between them.
 */
package eu.calrenex.kmp.grammar.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import eu.calrenex.kmp.design.components.atoms.ArtyCard
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.grammar.domain.attempt.ExerciseAnswer

/** One answered question: the prompt with the answers in its gap, and the rule behind it. */
@Composable
fun AnswerCard(answer: ExerciseAnswer, modifier: Modifier = Modifier) {
    // fillMaxWidth is chained after the caller's modifier, so the caller's padding or other
    // modifiers apply first and the card still stretches across the width it is given.
    ArtyCard(modifier = modifier.fillMaxWidth()) {
        Column(verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space8)) {
            AnsweredPrompt(answer)
            Text(
                text = answer.explanation,
                style = ArtyTheme.typography.caption,
                color = ArtyColors.mutedText3,
            )
        }
    }
}
