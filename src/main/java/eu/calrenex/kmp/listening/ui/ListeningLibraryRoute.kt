package eu.calrenex.kmp.listening.ui

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

/**
 * Navigation key for the listening library destination.
 */
@Serializable
data object ListeningLibraryRoute : NavKey
