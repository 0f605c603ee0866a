/*
 * Offers a NavKey object whose data-object equality makes every push of this destination compare
 * equal.
 */
package eu.calrenex.kmp.settings.ui

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

@Serializable
data object LlmSettingsRoute : NavKey
