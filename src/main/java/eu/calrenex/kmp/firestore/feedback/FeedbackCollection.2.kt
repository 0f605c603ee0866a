package eu.calrenex.kmp.firestore.feedback

import eu.calrenex.kmp.firestore.CollectionSelector
import eu.calrenex.kmp.firestore.FieldFilter
import eu.calrenex.kmp.firestore.FieldReference
import eu.calrenex.kmp.firestore.FirestoreClient
import eu.calrenex.kmp.firestore.FirestoreOutcome
import eu.calrenex.kmp.firestore.FirestoreQuery
import eu.calrenex.kmp.firestore.QueryFilter
import eu.calrenex.kmp.firestore.QueryOrder
import eu.calrenex.kmp.firestore.StructuredQuery
import eu.calrenex.kmp.firestore.text
import eu.calrenex.kmp.firestore.timestamp
import kotlin.time.Instant
import org.koin.core.annotation.Single

/** Typed access to the feedback [ThreadRecord] / [MessageRecord] collections. */
@Single
class FeedbackCollection(private val client: FirestoreClient) {
    /**
     * Delegates to the client, so callers can check this before any read or write rather than
     * handling a failed outcome from each call.
     */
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
            collectionPath = "feedbackThreads",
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

    /**
     * Adds a message under the thread's own messages subcollection, so the thread id is known from
     * the path and is passed through to the returned record. Nothing here checks that the thread
     * document exists before writing beneath it.
     */
    suspend fun addMessage(
        threadId: String,
        author: String,
        text: String,
        sentAt: Instant,
    ): FirestoreOutcome<MessageRecord> =
        client.create(
            collectionPath = "feedbackThreads/$threadId/messages",
            fields =
                mapOf(
                    "author" to author.text(),
                    "text" to text.text(),
                    "sentAt" to sentAt.timestamp(),
                ),
        ).map { it.toMessageRecord(threadId = threadId) }

    /**
     * Replaces only the status field of the thread and leaves the other fields as stored. The
     * record is rebuilt from the document the patch call returns, so it reflects the stored state
     * after the update.
     */
    suspend fun setStatus(
        threadId: String,
        status: String,
    ): FirestoreOutcome<ThreadRecord> =
        client.patch(
            documentPath = "feedbackThreads/$threadId",
            updates = mapOf("status" to status.text()),
        ).map { it.toThreadRecord() }
}
