package eu.calrenex.kmp.firestore.feedback

import eu.calrenex.kmp.firestore.FirestoreDocument
import eu.calrenex.kmp.firestore.id
import eu.calrenex.kmp.firestore.instant
import eu.calrenex.kmp.firestore.parentId
import eu.calrenex.kmp.firestore.string

// ---------------------------------------------------------------------------------------------------------------------
// feedbackThreads/{tid} + .../messages/{mid} — the two-way Problem/Idea/Question conversation thread feature.
//
// Missing string fields are read as empty strings; the timestamps stay nullable.
// ---------------------------------------------------------------------------------------------------------------------

/** The top-level thread collection and its `messages` child collection. */
public const val THREADS_COLLECTION: String = "feedbackThreads"
/**
 * Child collection name, joined under a thread document as feedbackThreads/{tid}/messages.
 */
public const val MESSAGES_COLLECTION: String = "messages"

// feedbackThreads/{tid} — field names.
/** reporter — the uid of the user who opened the thread. */
public const val FIELD_REPORTER: String = "reporter"
public const val FIELD_KIND: String = "kind"
/**
 * The 0-120 limit matches SUBJECT_MAX_CHARS; nothing in this mapping enforces it on read.
 */
public const val FIELD_SUBJECT: String = "subject" // 0-120
public const val FIELD_STATUS: String = "status"
public const val FIELD_OPENED_AT: String = "openedAt"
public const val FIELD_APP_VERSION: String = "appVersion"
public const val FIELD_PLATFORM: String = "platform"

// feedbackThreads/{tid}/messages/{mid}
public const val FIELD_AUTHOR: String = "author"
/**
 * The 0-2000 limit matches MESSAGE_MAX_CHARS; reading keeps longer text as it is.
 */
public const val FIELD_TEXT: String = "text" // 0-2000
/**
 * Read as a nullable Instant, so a message without a timestamp still maps.
 */
public const val FIELD_SENT_AT: String = "sentAt"

/**
 * Empty strings stand for absent fields, so "" and a missing field can't be told apart after
 * reading.
 */
internal fun FirestoreDocument.toThreadRecord(): ThreadRecord = // missing strings read as ""
    ThreadRecord(
        id = id, reporter = string(FIELD_REPORTER) ?: "", kind = string(FIELD_KIND) ?: "",
        subject = string(FIELD_SUBJECT) ?: "", status = string(FIELD_STATUS) ?: "",
        appVersion = string(FIELD_APP_VERSION) ?: "", platform = string(FIELD_PLATFORM) ?: "",
        openedAt = instant(FIELD_OPENED_AT))

/**
 * threadId defaults to the parent document's id, so a message read from its own subcollection
 * needs no argument.
 */
internal fun FirestoreDocument.toMessageRecord(threadId: String = parentId): MessageRecord = // missing strings read as ""
    MessageRecord(
        id = id, threadId = threadId, author = string(FIELD_AUTHOR) ?: "",
        text = string(FIELD_TEXT) ?: "", sentAt = instant(FIELD_SENT_AT))
