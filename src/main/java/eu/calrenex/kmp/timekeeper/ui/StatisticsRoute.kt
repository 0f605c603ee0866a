/*
 * Argument-free serializable navigation key identifying the single statistics destination.
 */
package eu.calrenex.kmp.timekeeper.ui

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

@Serializable
data object StatisticsRoute : NavKey
