/*
 * Closed set of signals for the attempt screen, with one case that marks a deletion.
 */
package eu.calrenex.kmp.grammar.ui.attempt

sealed interface ExerciseAttemptTrigger {
    data object Deleted : ExerciseAttemptTrigger
}
