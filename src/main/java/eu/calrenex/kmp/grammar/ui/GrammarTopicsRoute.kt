/*
 * Singleton navigation key with no arguments, encodable by kotlinx.serialization.
 */
package eu.calrenex.kmp.grammar.ui

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

@Serializable
data object GrammarTopicsRoute : NavKey
