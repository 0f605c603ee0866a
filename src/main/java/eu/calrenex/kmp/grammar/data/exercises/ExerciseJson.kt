package eu.calrenex.kmp.grammar.data.exercises

import eu.calrenex.kmp.grammar.domain.theory.TheoryExercise
import kotlinx.serialization.Serializable

@Serializable
internal data class ExerciseJson(
    val prompt: String = "",
    val options: List<String> = emptyList(),
    val answer: String = "",
    val explanation: String = ""
) {
    /**
     * Trims each string and every option, dropping surrounding whitespace.
     */
    fun toDomain() = TheoryExercise(
        prompt = prompt.trim(),
        options = options.map { it.trim() },
        answer = answer.trim(),
        explanation = explanation.trim()
    )
}
