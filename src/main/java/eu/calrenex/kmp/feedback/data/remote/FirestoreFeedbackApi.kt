package eu.calrenex.kmp.feedback.data.remote

import eu.calrenex.kmp.feedback.FeedbackFailure
import eu.calrenex.kmp.feedback.FeedbackMessage
import eu.calrenex.kmp.feedback.FeedbackOutcome
import eu.calrenex.kmp.feedback.FeedbackThread
import eu.calrenex.kmp.feedback.flatMap
import eu.calrenex.kmp.feedback.map
import eu.calrenex.kmp.firestore.FirestoreFailure
import eu.calrenex.kmp.firestore.FirestoreOutcome
import eu.calrenex.kmp.firestore.feedback.FeedbackAuthor
import eu.calrenex.kmp.firestore.feedback.FeedbackCollection
import eu.calrenex.kmp.firestore.feedback.FeedbackKind
import eu.calrenex.kmp.firestore.feedback.FeedbackStatus
import eu.calrenex.kmp.firestore.feedback.MessageRecord
import eu.calrenex.kmp.firestore.feedback.ThreadRecord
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
            openedAt = now,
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

/** Collapses several reads into one outcome — the first failure wins, everything done or nothing. */
private fun <T> List<FeedbackOutcome<T>>.allDone(): FeedbackOutcome<List<T>> {
    // Holds only the successful values; a failure discards what was gathered, so callers never see
    // a partial list.
    val values = ArrayList<T>()

    // Order matters: the earliest failure in the list is the one reported, even if later reads
    // also failed. An empty list yields Done with an empty list.
    for (outcome in this) {
        when (outcome) {
            is FeedbackOutcome.Failed -> return outcome
            is FeedbackOutcome.Done -> values += outcome.value
        }
    }

    return FeedbackOutcome.Done(values)
}

/** Folds a module read's outcome into the feature's, mapping each failure reason across. */
private fun <T> FirestoreOutcome<T>.asFeedbackOutcome(): FeedbackOutcome<T> =
    when (this) {
        is FirestoreOutcome.Read -> FeedbackOutcome.Done(value)
        is FirestoreOutcome.Failed -> FeedbackOutcome.Failed(failure.asFeedbackFailure())
    }

/** Maps a module's read failure onto the feature's. */
private fun FirestoreFailure.asFeedbackFailure(): FeedbackFailure =
    when (this) {
        // NotConfigured is matched as a single value, the other two by type, so any data they
        // carry is dropped in the mapping.
        FirestoreFailure.NotConfigured -> FeedbackFailure.NOT_CONFIGURED
        is FirestoreFailure.Unreachable -> FeedbackFailure.UNREACHABLE
        is FirestoreFailure.Refused -> FeedbackFailure.REFUSED
    }

/**
 * Assembles a thread from its header and transcript. A thread whose header carries no
 * `openedAt` opens at its first message, or now if it has none.
 */
private fun ThreadRecord.toThread(messages: List<FeedbackMessage>): FeedbackThread =
    FeedbackThread(
        id = id,
        kind = FeedbackKind.fromId(kind),
        subject = subject,
        status = FeedbackStatus.fromId(status),
        openedAt = openedAt ?: messages.firstOrNull()?.sentAt ?: Clock.System.now(),
        messages = messages,
    )

/** Maps a message record; one without a `sentAt` takes [fallbackSentAt]. */
private fun MessageRecord.toMessage(fallbackSentAt: Instant = Clock.System.now()): FeedbackMessage =
    FeedbackMessage(
        id = id,
        author = FeedbackAuthor.fromId(author),
        text = text,
        sentAt = sentAt ?: fallbackSentAt,
    )
