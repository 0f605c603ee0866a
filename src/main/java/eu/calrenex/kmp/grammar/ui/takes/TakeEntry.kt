package eu.calrenex.kmp.grammar.ui.takes

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.grammar.domain.attempt.ExerciseAttempt
import eu.calrenex.kmp.grammar.ui.takes.components.TakeRow

/** One past take of the topic; opens its result. */
@Composable
internal fun TakeEntry(attempt: ExerciseAttempt, onNavigateToAttempt: () -> Unit) {
    // The caller's lambda is already bound to this attempt, so the row passes nothing back.
    TakeRow(attempt = attempt, onOpen = onNavigateToAttempt)
}
