/*
 * Declares the serializable, single-instance navigation key for the home dashboard destination.
 */
package eu.calrenex.kmp.home.ui

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

@Serializable
data object HomeDashboardRoute : NavKey
