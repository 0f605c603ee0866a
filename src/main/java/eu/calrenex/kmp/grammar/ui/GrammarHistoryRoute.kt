package eu.calrenex.kmp.grammar.ui

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

/**
 * Route to the grammar history.
 */
@Serializable
data object GrammarHistoryRoute : NavKey
