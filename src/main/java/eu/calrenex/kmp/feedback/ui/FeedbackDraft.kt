package eu.calrenex.kmp.feedback.ui

import androidx.compose.runtime.Immutable
import eu.calrenex.kmp.firestore.feedback.FeedbackKind

/**
 * An in-progress feedback form the user is typing: a *topic* and the *message*.
 */
@Immutable
data class FeedbackDraft(
    val kind: FeedbackKind = FeedbackKind.DEFAULT,
    val subject: String = "",
    val message: String = "",
) {
    /**
     * A report that is worth sending: a topic and something to say about it.
     */
    @Suppress("detekt:NamedParameters")
    val isComplete: Boolean get() = subject.isNotBlank() && message.isNotBlank()
}
