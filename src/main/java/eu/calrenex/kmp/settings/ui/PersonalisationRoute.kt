/*
 * Gives this destination a parameterless, serializable NavKey, so its entries carry no arguments
 * between screens.
 */
package eu.calrenex.kmp.settings.ui

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

@Serializable
data object PersonalisationRoute : NavKey
