package eu.calrenex.kmp.settings.ui

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

/**
 * Serializable so the navigation back stack can save and restore this key. The Appearance screen
 * takes no arguments, so one object serves.
 */
@Serializable
data object AppearanceRoute : NavKey
