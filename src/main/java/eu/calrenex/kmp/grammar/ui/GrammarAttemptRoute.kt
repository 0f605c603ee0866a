/*
 * Serializable navigation key whose only state is the attemptId string.
 */
package eu.calrenex.kmp.grammar.ui

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

@Serializable
data class GrammarAttemptRoute(val attemptId: String) : NavKey
