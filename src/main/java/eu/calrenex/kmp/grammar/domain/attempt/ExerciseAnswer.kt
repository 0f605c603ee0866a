package eu.calrenex.kmp.grammar.domain.attempt

import kotlinx.serialization.Serializable

/** One question and how the user answered it. */
@Serializable
data class ExerciseAnswer(
    val prompt: String,
    val options: List<String>,
    val correctAnswer: String,
    val pickedAnswer: String,
    val explanation: String,
) {
    /**
     * Exact, case-sensitive string match; a picked answer differing only in spacing or case counts
     * as wrong.
     */
    val isCorrect: Boolean get() = pickedAnswer == correctAnswer
}
