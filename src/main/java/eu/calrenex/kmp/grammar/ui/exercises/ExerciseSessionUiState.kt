package eu.calrenex.kmp.grammar.ui.exercises

import eu.calrenex.kmp.grammar.domain.attempt.ExerciseAnswer
import eu.calrenex.kmp.grammar.domain.theory.TheoryExercise
import eu.calrenex.kmp.grammar.domain.topics.GrammarTopic
import eu.calrenex.kmp.llm.TutorFailure

/**
 * State for an exercise run on one topic. The learner steps through the items one by one,
 * answering each before moving on.
 */
data class ExerciseSessionUiState(
    val topic: GrammarTopic? = null,
    val exercises: List<TheoryExercise> = emptyList(),
    /** The item currently on screen (0-based); equals [exercises].size when the run is done. */
    val currentIndex: Int = 0,
    /** The option the learner picked for the current item, or null before they answer. */
    val pickedOption: String? = null,
    /** Every answered item so far, in order. */
    val answers: List<ExerciseAnswer> = emptyList(),
    val isLoading: Boolean = false,
    val isGenerated: Boolean = true,
    val error: TutorFailure? = null,
    /** Set once the run's result has been saved; guards against saving twice. */
    val savedAttemptId: String? = null,
) {
    val total: Int get() = exercises.size
    val currentExercise: TheoryExercise? get() = exercises.getOrNull(currentIndex)
    /**
     * An empty list never counts as done, so a failed or still-loading run is not shown as
     * finished.
     */
    val isDone: Boolean get() = total > 0 && currentIndex >= total
    /**
     * Read before advancing: true while the last item is on screen, and also once the index has
     * passed the end.
     */
    val isLastExercise: Boolean get() = currentIndex + 1 >= total
    val correct: Int get() = answers.count { it.isCorrect }

    /** 0f..1f — how far through the run the learner is. */
    val progress: Float get() = if (total == 0) 0f else currentIndex.coerceAtMost(total).toFloat() / total

    /** 1-based position of the current item. */
    val displayIndex: Int get() = if (isDone) total else currentIndex + 1
}
