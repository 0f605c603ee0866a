package eu.calrenex.kmp.grammar.domain.exercises

import eu.calrenex.kmp.grammar.domain.theory.TheoryExercise
import eu.calrenex.kmp.llm.LlmResult

/**
 * Writes new practice exercises for one lesson.
 *
 * This seam returns the raw batch; `BuildExerciseSessionUseCase` keeps only
 * the items that can be answered and falls back to the curated exercises if
 * none remain.
 */
interface TheoryExerciseService {
    /**
     * count is a requested batch size; the result may hold fewer items, or items that cannot be
     * answered.
     */
    suspend fun exercisesFor(lessonId: String, count: Int): LlmResult<List<TheoryExercise>>
}
