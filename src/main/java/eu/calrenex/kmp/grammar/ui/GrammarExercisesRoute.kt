package eu.calrenex.kmp.grammar.ui

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

/**
 * Route to the exercises of one topic, identified by its id.
 */
@Serializable
data class GrammarExercisesRoute(val topicId: String) : NavKey
