/*
 * Wraps the JSON exercise list; a missing key decodes as empty.
 */
package eu.calrenex.kmp.grammar.data.exercises

import kotlinx.serialization.Serializable

@Serializable
internal data class ExercisesJson(
    val exercises: List<ExerciseJson> = emptyList()
)
