/*
 * Marks one destination with a single NavKey instance, and serialization lets a saved back stack
 * restore it.
 */
package eu.calrenex.kmp.settings.ui

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

@Serializable
data object LanguageSettingsRoute : NavKey
