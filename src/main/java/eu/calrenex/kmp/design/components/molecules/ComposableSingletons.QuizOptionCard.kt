/*
 * Renders one QuizOptionCard with sample text in the CORRECT state and an empty click handler.
 */
package eu.calrenex.kmp.design.components.molecules

import androidx.compose.runtime.Composable

@Composable
private fun QuizOptionCardPreview() {
    QuizOptionCard(
        text = "the window",
        state = QuizOptionState.CORRECT,
        onClick = {},
    )
}
