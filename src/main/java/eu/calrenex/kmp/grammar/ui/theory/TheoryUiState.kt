/*
 * State for TheoryScreenContent: a topic, null by default, and attempts, empty by default.
 */
package eu.calrenex.kmp.grammar.ui.theory

import eu.calrenex.kmp.grammar.domain.attempt.ExerciseAttempt
import eu.calrenex.kmp.grammar.domain.topics.GrammarTopic

data class TheoryUiState(
    val topic: GrammarTopic? = null,
    val attempts: List<ExerciseAttempt> = emptyList(),
)
