/*
 * Defines the topics list as a serializable navigation key with no arguments.
 */
package eu.calrenex.kmp.writing.ui

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

@Serializable
data object WritingTopicsRoute : NavKey
