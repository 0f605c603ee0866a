package eu.calrenex.kmp.dictionary.ui.screen

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

/**
 * In-tab sub-route for the Dictionary feature settings overlay.
 */
@Serializable
data object DictionarySettingsRoute : NavKey
