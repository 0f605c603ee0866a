/*
 * Serializable Navigation 3 key carrying a topic id; data-class equality makes keys with equal ids
 * equal.
 */
package eu.calrenex.kmp.speaking.ui

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

@Serializable
data class ChatRoute(val topicId: String) : NavKey
