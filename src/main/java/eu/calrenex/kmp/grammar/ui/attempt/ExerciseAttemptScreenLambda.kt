/*
 * Private composable that draws the attempt screen content with a default, attempt-less state and
 * two empty callbacks.
 */
package eu.calrenex.kmp.grammar.ui.attempt

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
private fun ExerciseAttemptScreenLambda() {
    // The empty lambdas are remembered, so recompositions pass the same instances.
    ExerciseAttemptScreenContent(
        ExerciseAttemptUiState(),
        remember { {} },
        remember { {} },
    )
}
