package eu.calrenex.kmp.grammar.ui.topics

import eu.calrenex.kmp.grammar.domain.attempt.ExerciseAttempt
import eu.calrenex.kmp.grammar.domain.topics.GRAMMAR_LEVELS
import eu.calrenex.kmp.grammar.domain.topics.GrammarTopic
import eu.calrenex.kmp.settings.domain.language.LanguageLevel

/**
 * Immutable UI state for the grammar-topic list.
 */
data class GrammarTopicsUiState(
    val level: LanguageLevel = LanguageLevel.DEFAULT,
    /** Levels offered by the [LevelPicker]. */
    val levels: List<LanguageLevel> = GRAMMAR_LEVELS,
    val topics: List<GrammarTopic> = emptyList(),
    /** Attempts shown in the today pane. */
    val today: List<ExerciseAttempt> = emptyList(),
    /** Most recent attempt per topic. */
    val lastAttemptByTopic: Map<String, ExerciseAttempt> = emptyMap(),
    /** Attempt awaiting deletion; null when there is none. */
    val pendingDeletion: ExerciseAttempt? = null,
)
