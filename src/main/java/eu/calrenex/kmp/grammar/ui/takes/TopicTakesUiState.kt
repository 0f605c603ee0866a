package eu.calrenex.kmp.grammar.ui.takes

import eu.calrenex.kmp.grammar.domain.attempt.ExerciseAttempt
import eu.calrenex.kmp.grammar.domain.topics.GrammarTopic

/**
 * UI state for the takes of a single topic.
 */
data class TopicTakesUiState(
    val topic: GrammarTopic? = null,
    val attempts: List<ExerciseAttempt> = emptyList(),
)
