/*
 * Gives typed reads and writes over feedback thread documents and their message subcollection by
 * building queries or paths for FirestoreClient and converting each returned FirestoreDocument
 * through toThreadRecord or toMessageRecord inside FirestoreOutcome.map. No state is held beyond
 * the injected client, and no call order is required. The methods write field names as string
 * literals equal to the constants below, so renaming a field means changing both.
 */
package eu.calrenex.kmp.firestore.feedback

import eu.calrenex.kmp.firestore.CollectionSelector
import eu.calrenex.kmp.firestore.FieldFilter
import eu.calrenex.kmp.firestore.FieldReference
import eu.calrenex.kmp.firestore.FirestoreClient
import eu.calrenex.kmp.firestore.FirestoreDocument
import eu.calrenex.kmp.firestore.FirestoreOutcome
import eu.calrenex.kmp.firestore.FirestoreQuery
import eu.calrenex.kmp.firestore.QueryFilter
import eu.calrenex.kmp.firestore.QueryOrder
import eu.calrenex.kmp.firestore.StructuredQuery
import eu.calrenex.kmp.firestore.id
import eu.calrenex.kmp.firestore.instant
import eu.calrenex.kmp.firestore.map
import eu.calrenex.kmp.firestore.parentId
import eu.calrenex.kmp.firestore.string
import eu.calrenex.kmp.firestore.text
import eu.calrenex.kmp.firestore.timestamp
import kotlin.time.Instant
import org.koin.core.annotation.Single

// ---------------------------------------------------------------------------------------------------------------------
// feedbackThreads/{tid} + .../messages/{mid} — the two-way Problem/Idea/Question conversation thread feature.
//
// Missing string fields are read as empty strings; the timestamps stay nullable.
// ---------------------------------------------------------------------------------------------------------------------

/** The top-level thread collection and its `messages` child collection. */
public const val THREADS_COLLECTION: String = "feedbackThreads"
/**
 * allMessages selects collections with this id using allDescendants = true, while messages and
 * addMessage build the path under a single thread.
 */
public const val MESSAGES_COLLECTION: String = "messages"

// feedbackThreads/{tid} — field names.
/** reporter — the uid of the user who opened the thread. */
public const val FIELD_REPORTER: String = "reporter"
/**
 * Stored as whatever string openThread receives; nothing here checks it against FeedbackKind.
 */
public const val FIELD_KIND: String = "kind"
/**
 * openThread writes the subject as given; this range matches SUBJECT_MAX_CHARS.
 */
public const val FIELD_SUBJECT: String = "subject" // 0-120
/**
 * setStatus patches only this field. ThreadRecord keeps the raw string, and FeedbackStatus.fromId
 * maps unknown values to OPEN.
 */
public const val FIELD_STATUS: String = "status"
/**
 * Written as a timestamp, and allThreads sorts on it in descending order. A thread without it
 * reads back with a null openedAt.
 */
public const val FIELD_OPENED_AT: String = "openedAt"
/**
 * This field and platform are free-form strings copied unchanged into and out of the thread
 * document.
 */
public const val FIELD_APP_VERSION: String = "appVersion"
public const val FIELD_PLATFORM: String = "platform"

// feedbackThreads/{tid}/messages/{mid}
public const val FIELD_AUTHOR: String = "author"
/**
 * addMessage writes the text as given; this range matches MESSAGE_MAX_CHARS.
 */
public const val FIELD_TEXT: String = "text" // 0-2000
/**
 * messages passes this field as the list order, so a thread's messages come back sorted by send
 * time.
 */
public const val FIELD_SENT_AT: String = "sentAt"

/**
 * Takes the id from the document itself. Each absent string field becomes "" rather than null, so
 * ThreadRecord never holds a null string, and openedAt stays null when the document lacks it.
 */
internal fun FirestoreDocument.toThreadRecord(): ThreadRecord = // missing strings read as ""
    ThreadRecord(
        id = id, reporter = string(FIELD_REPORTER) ?: "", kind = string(FIELD_KIND) ?: "",
        subject = string(FIELD_SUBJECT) ?: "", status = string(FIELD_STATUS) ?: "",
        appVersion = string(FIELD_APP_VERSION) ?: "", platform = string(FIELD_PLATFORM) ?: "",
        openedAt = instant(FIELD_OPENED_AT))

/**
 * threadId defaults to the document's parentId, so reads via messages or allMessages fill it in
 * for each message. addMessage passes its argument explicitly instead.
 */
internal fun FirestoreDocument.toMessageRecord(threadId: String = parentId): MessageRecord = // missing strings read as ""
    MessageRecord(
        id = id, threadId = threadId, author = string(FIELD_AUTHOR) ?: "",
        text = string(FIELD_TEXT) ?: "", sentAt = instant(FIELD_SENT_AT))

/** Typed access to the feedback [ThreadRecord] / [MessageRecord] collections. */
@Single
class FeedbackCollection(private val client: FirestoreClient) {
    // Read from the client on each access rather than cached.
    val isConfigured: Boolean get() = client.isConfigured

    /** A reporter's own threads. */
    suspend fun threadsOf(reporter: String): FirestoreOutcome<List<ThreadRecord>> =
        client.query(
            FirestoreQuery(
                StructuredQuery(
                    from = listOf(CollectionSelector("feedbackThreads")),
                    where = QueryFilter(FieldFilter(FieldReference("reporter"), "EQUAL", reporter.text())),
                ),
            ),
        ).map { docs -> docs.map { it.toThreadRecord() } }

    /** Every thread, latest opened first. */
    suspend fun allThreads(): FirestoreOutcome<List<ThreadRecord>> =
        client.query(
            FirestoreQuery(
                StructuredQuery(
                    from = listOf(CollectionSelector("feedbackThreads")),
                    orderBy = listOf(QueryOrder(FieldReference("openedAt"), "DESCENDING")),
                ),
            ),
        ).map { docs -> docs.map { it.toThreadRecord() } }

    /** A thread's messages, ordered by `sentAt`. */
    suspend fun messages(threadId: String): FirestoreOutcome<List<MessageRecord>> =
        client.list("feedbackThreads/$threadId/messages", orderBy = "sentAt")
            .map { docs -> docs.map { it.toMessageRecord() } }

    /**
     * Every conversation message across all threads, read as a collection group query.
     * A failed read surfaces as [FirestoreOutcome.Failed].
     */
    suspend fun allMessages(): FirestoreOutcome<List<MessageRecord>> =
        client.query(
            FirestoreQuery(
                StructuredQuery(
                    from = listOf(CollectionSelector("messages", allDescendants = true)),
                ),
            ),
        ).map { docs -> docs.map { it.toMessageRecord() } }

    /** Creates a thread document with the given fields. */
    suspend fun openThread(
        reporter: String,
        kind: String,
        subject: String,
        status: String,
        appVersion: String,
        platform: String,
        openedAt: Instant,
    ): FirestoreOutcome<ThreadRecord> =
        client.create(
            collection = "feedbackThreads",
            fields =
                mapOf(
                    "reporter" to reporter.text(),
                    "kind" to kind.text(),
                    "subject" to subject.text(),
                    "status" to status.text(),
                    "appVersion" to appVersion.text(),
                    "platform" to platform.text(),
                    "openedAt" to openedAt.timestamp(),
                ),
        ).map { it.toThreadRecord() }

    // Creates a new document in the thread's messages subcollection. The returned record's
    // threadId is the argument passed in, not one taken from the created document.
    suspend fun addMessage(
        threadId: String,
        author: String,
        text: String,
        sentAt: Instant,
    ): FirestoreOutcome<MessageRecord> =
        client.create(
            collection = "feedbackThreads/$threadId/messages",
            fields =
                mapOf(
                    "author" to author.text(),
                    "text" to text.text(),
                    "sentAt" to sentAt.timestamp(),
                ),
        ).map { it.toMessageRecord(threadId = threadId) }

    // Sends only the status field, then maps the document the client returns into a full
    // ThreadRecord. Its other fields therefore reflect that returned document, not values held
    // here.
    suspend fun setStatus(
        threadId: String,
        status: String,
    ): FirestoreOutcome<ThreadRecord> =
        client.patch(
            path = "feedbackThreads/$threadId",
            fields = mapOf("status" to status.text()),
        ).map { it.toThreadRecord() }
}
