package eu.calrenex.kmp.feedback.ui

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

/**
 * Navigation3 route key for the feedback inbox.
 */
@Serializable
public data object FeedbackInboxRoute : NavKey
