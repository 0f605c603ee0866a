/*
 * Shows session progress as a bar that fills the width left beside a "displayIndex/total" counter,
 * both read from ExerciseSessionUiState.
 */
package eu.calrenex.kmp.grammar.ui.exercises.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import eu.calrenex.kmp.design.components.atoms.ArtyProgressBar
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.grammar.ui.exercises.ExerciseSessionUiState

/** How far through the run the learner is: the bar, and the item's place as "3/8". */
@Composable
internal fun ExerciseProgressBar(state: ExerciseSessionUiState, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space12),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight gives the bar all leftover width, so the counter keeps its natural size at
        // the end of the row; progress is passed on unchanged.
        ArtyProgressBar(progress = state.progress, modifier = Modifier.weight(1f))
        // displayIndex is printed as it stands, so with a one-based index the third of eight items
        // reads "3/8".
        Text(
            text = "${state.displayIndex}/${state.total}",
            style = ArtyTheme.typography.caption,
            color = ArtyColors.mutedText1,
        )
    }
}
