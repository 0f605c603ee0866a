/*
 * Renders a wrapping row of navigation buttons for a grammar topic. The practise button is always
 * shown. A past-takes button is added only when attempts is non-empty, and its colour comes from
 * the first attempt's score. Both callbacks receive the same topicId.
 */
package eu.calrenex.kmp.grammar.ui.theory.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import eu.calrenex.kmp.design.components.atoms.ArtyButton
import eu.calrenex.kmp.design.icons.ArtyIcons
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.grammar.domain.attempt.ExerciseAttempt
import eu.calrenex.kmp.grammar.ui.components.scoreWash
import eu.calrenex.kmp.grammar.ui.generated.resources.Res
import eu.calrenex.kmp.grammar.ui.generated.resources.grammar_past_takes
import eu.calrenex.kmp.grammar.ui.generated.resources.grammar_practise
import org.jetbrains.compose.resources.stringResource

/**
 * The exercises call-to-action row: a practise button and, once there are attempts,
 * a past-takes button tinted by the latest attempt's score.
 */
@Composable
internal fun PractiseCallToAction(
    topicId: String,
    attempts: List<ExerciseAttempt>,
    onNavigateToExercises: (String) -> Unit,
    onNavigateToTakes: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // FlowRow lets the second button wrap onto a new line when space is narrow, and the same
    // spacing token separates buttons and wrapped lines.
    FlowRow(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space8),
        verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space8),
        itemVerticalAlignment = Alignment.CenterVertically,
    ) {
        ArtyButton(
            text = stringResource(Res.string.grammar_practise),
            onClick = { onNavigateToExercises(topicId) },
            icon = ArtyIcons.training,
        )
        // An empty list yields null, so no second button is emitted. With three attempts the label
        // gets 3, and the tint comes from attempts[0], which is the latest only if callers order
        // newest first.
        attempts.firstOrNull()?.let { latest ->
            ArtyButton(
                text = stringResource(Res.string.grammar_past_takes, attempts.size),
                onClick = { onNavigateToTakes(topicId) },
                primary = false,
                icon = ArtyIcons.history,
                wash = latest.scoreWash(),
            )
        }
    }
}
