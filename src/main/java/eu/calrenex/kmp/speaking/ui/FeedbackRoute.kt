package eu.calrenex.kmp.speaking.ui

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

/**
 * Navigation route for the Feedback screen.
 *
 * @property sessionId The ID of the conversation session.
 * @property topicId The ID of the topic for the conversation session.
 * @property requestNow Whether feedback should be requested right away.
 */
@Serializable
data class FeedbackRoute(
    val sessionId: String,
    val topicId: String,
    val requestNow: Boolean = false,
) : NavKey
