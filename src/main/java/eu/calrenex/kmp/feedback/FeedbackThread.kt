package eu.calrenex.kmp.feedback

import eu.calrenex.kmp.firestore.feedback.FeedbackAuthor
import eu.calrenex.kmp.firestore.feedback.FeedbackKind
import eu.calrenex.kmp.firestore.feedback.FeedbackStatus
import kotlin.time.Instant

/**
 * One support thread: its metadata plus the ordered chat messages.
 * [hasUnreadReply] is purely derived from who wrote last, never stored.
 */
public data class FeedbackThread(
    public val id: String,
    public val kind: FeedbackKind,
    public val subject: String,
    public val status: FeedbackStatus,
    public val openedAt: Instant,
    public val messages: List<FeedbackMessage> = emptyList(),
) {
    /** The most recent message of the thread, if any. */
    public val lastMessage: FeedbackMessage? get() = messages.lastOrNull()

    /** The time of the last message, else the opening. */
    public val updatedAt: Instant get() = lastMessage?.sentAt ?: openedAt

    /** Whether the support team wrote last -- purely derived, never a stored flag. */
    public val hasUnreadReply: Boolean get() = lastMessage?.author == FeedbackAuthor.SUPPORT
}
