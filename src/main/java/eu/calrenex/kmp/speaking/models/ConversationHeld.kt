package eu.calrenex.kmp.speaking.models

import eu.calrenex.kmp.settings.domain.language.LanguageLevel
import kotlin.time.Instant

/**
 * A summary of a held conversation. [hasLearnerTurns] is true when more than one
 * message was sent; [hasFeedback] when a feedback report is attached.
 */
data class ConversationHeld(
    val id: String,
    val topicId: String,
    val topicTitle: String,
    val level: LanguageLevel?,
    val startedAt: Instant,
    val messageCount: Int,
    val feedback: FeedbackReport?,
) {
    /**
     * A count of exactly one, presumably the tutor's opener alone, gives false; zero also gives
     * false.
     */
    val hasLearnerTurns: Boolean get() = messageCount > 1

    /**
     * Derived from the nullable report, so it cannot drift from the attached feedback.
     */
    val hasFeedback: Boolean get() = feedback != null
}
