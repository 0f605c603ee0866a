/*
 * Declares a serializable singleton NavKey, identical across uses, for placing this destination on
 * back stacks.
 */
package eu.calrenex.kmp.settings.ui

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

@Serializable
data object SettingsRoute : NavKey
