/*
 * Defines a serializable Navigation 3 key that carries four strings describing one video.
 */
package eu.calrenex.kmp.listening.ui

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

@Serializable
data class WatchVideoRoute(
    val videoId: String,
    val url: String,
    val title: String,
    val channel: String
) : NavKey
