/*
 * Argument-free serializable navigation key; being a data object, a single shared instance names
 * this destination.
 */
package eu.calrenex.kmp.speaking.ui

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

@Serializable
data object DialogHistoryRoute : NavKey
