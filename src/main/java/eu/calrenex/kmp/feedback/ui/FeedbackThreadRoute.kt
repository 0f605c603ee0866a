package eu.calrenex.kmp.feedback.ui

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

/** The thread detail destination's key in the feedback back stack. */
@Serializable
data class FeedbackThreadRoute(
    val threadId: String,
) : NavKey
