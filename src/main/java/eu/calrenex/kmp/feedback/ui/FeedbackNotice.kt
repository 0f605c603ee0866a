package eu.calrenex.kmp.feedback.ui

import androidx.compose.runtime.Immutable
import org.jetbrains.compose.resources.StringResource

/**
 * A transient outcome the screen surfaces in its feedback area: a localized [text], whether it reads as an
 * error, and an optional [argument] for the message (quota notices carry the allowance count).
 */
@Immutable
data class FeedbackNotice(
    val text: StringResource,
    val isError: Boolean,
    val argument: String? = null,
)
