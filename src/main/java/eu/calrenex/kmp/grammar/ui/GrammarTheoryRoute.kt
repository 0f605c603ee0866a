/*
 * Key for the theory screen, carrying the topic id TheoryScreen receives.
 */
package eu.calrenex.kmp.grammar.ui

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

@Serializable
data class GrammarTheoryRoute(val topicId: String) : NavKey
