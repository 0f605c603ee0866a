/*
 * Screen state for the attempt view, whose attempt is null by default.
 */
package eu.calrenex.kmp.grammar.ui.attempt

import eu.calrenex.kmp.grammar.domain.attempt.ExerciseAttempt

data class ExerciseAttemptUiState(
    val attempt: ExerciseAttempt? = null,
)
