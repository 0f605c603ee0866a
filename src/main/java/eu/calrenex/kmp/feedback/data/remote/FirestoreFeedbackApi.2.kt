package eu.calrenex.kmp.feedback.data.remote

import eu.calrenex.kmp.feedback.FeedbackFailure
import eu.calrenex.kmp.feedback.FeedbackMessage
import eu.calrenex.kmp.feedback.FeedbackOutcome
import eu.calrenex.kmp.feedback.FeedbackThread
import eu.calrenex.kmp.firestore.FirestoreFailure
import eu.calrenex.kmp.firestore.FirestoreOutcome
import eu.calrenex.kmp.firestore.feedback.FeedbackAuthor
import eu.calrenex.kmp.firestore.feedback.FeedbackKind
import eu.calrenex.kmp.firestore.feedback.FeedbackStatus
import eu.calrenex.kmp.firestore.feedback.MessageRecord
import eu.calrenex.kmp.firestore.feedback.ThreadRecord
import kotlin.time.Clock
import kotlin.time.Instant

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
