/*
 * Navigation key that carries one grammar topic id and can be encoded with kotlinx.serialization.
 */
package eu.calrenex.kmp.grammar.ui

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

@Serializable
data class GrammarTopicTakesRoute(val topicId: String) : NavKey
