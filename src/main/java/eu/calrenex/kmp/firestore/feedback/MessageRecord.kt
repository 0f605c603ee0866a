package eu.calrenex.kmp.firestore.feedback

import kotlin.time.Instant

/**
 * One message in a [ThreadRecord], as stored at `feedbackThreads/{tid}/messages/{mid}` — the
 * document `id` and the parent `threadId` are carried in so a consumer never re-derives them.
 */
public data class MessageRecord(
    val id: String,
    val threadId: String,
    val author: String, // raw author value, see FeedbackAuthor
    val text: String,
    val sentAt: Instant?,
)
