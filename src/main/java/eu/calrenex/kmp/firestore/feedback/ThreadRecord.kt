package eu.calrenex.kmp.firestore.feedback

import kotlin.time.Instant

/**
 * One feedback thread, as stored at `feedbackThreads/{tid}` — the document `id` plus the raw
 * wire fields, nothing re-derived at read.
 */
public data class ThreadRecord(
    val id: String,
    val reporter: String, // the reporter's uid
    val kind: String, // raw kind value, see FeedbackKind
    val subject: String, // 0-120
    val status: String, // raw status value, see FeedbackStatus
    val appVersion: String,
    val platform: String,
    val openedAt: Instant?,
)
