/*
 * A serializable navigation key with no arguments; as a data object, all its references are the
 * same single instance.
 */
package eu.calrenex.kmp.writing.ui

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

@Serializable
data object WritingHistoryRoute : NavKey
