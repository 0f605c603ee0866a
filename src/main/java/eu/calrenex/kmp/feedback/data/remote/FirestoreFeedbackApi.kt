package eu.calrenex.kmp.feedback.data.remote

import eu.calrenex.kmp.feedback.FeedbackMessage
import eu.calrenex.kmp.feedback.FeedbackOutcome
import eu.calrenex.kmp.feedback.FeedbackThread
import eu.calrenex.kmp.firestore.feedback.FeedbackCollection
import eu.calrenex.kmp.firestore.feedback.FeedbackKind
import kotlin.time.Clock
import kotlin.time.Instant
import org.koin.core.annotation.Single

/**
 * The learner's feedback over the [FeedbackCollection] Firestore module. Threads are scoped to the
 * reporter and returned newest first.
 */
@Single
class FirestoreFeedbackApi(private val feedback: FeedbackCollection) {

    /**
     * Each thread needs its own messages call, so one list costs 1 + n reads. allDone joins the
     * per-thread outcomes. Sorting runs only on success, with the latest updatedAt first.
     */
    suspend fun threads(reporter: String): FeedbackOutcome<List<FeedbackThread>> =
        feedback.threadsOf(reporter).asFeedbackOutcome().flatMap { records ->
            records.map { record ->
                feedback.messages(record.id).asFeedbackOutcome()
                    .map { messages -> record.toThread(messages.map { it.toMessage() }) }
            }.allDone()
        }.map { it.sortedByDescending { thread -> thread.updatedAt } }

    /** Opens a thread with [message] as its first message. */
    suspend fun openThread(
        reporter: String,
        kind: FeedbackKind,
        subject: String,
        message: String,
        now: Instant = Clock.System.now(),
    ): FeedbackOutcome<FeedbackThread> =
        feedback.openThread(
            reporter = reporter,
            kind = kind.name,
            subject = subject,
            status = "OPEN",
            appVersion = "1.0.0",
            platform = reportingPlatform,
            now = now,
        ).asFeedbackOutcome().flatMap { record ->
            addMessage(record.id, message, now).map { record.toThread(listOf(it)) }
        }

    /**
     * The returned message is built with the caller's now, not a time read back from the store.
     * Every message sent through this API is recorded with the LEARNER author.
     */
    suspend fun addMessage(threadId: String, message: String, now: Instant = Clock.System.now()): FeedbackOutcome<FeedbackMessage> =
        feedback.addMessage(threadId, AUTHOR_LEARNER, message, now).asFeedbackOutcome().map { it.toMessage(now) }

    /**
     * The author tag is a fixed string that is written into the stored message.
     */
    private companion object {
        const val AUTHOR_LEARNER = "LEARNER"
    }
}
