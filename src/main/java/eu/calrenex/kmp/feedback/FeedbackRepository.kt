package eu.calrenex.kmp.feedback

import eu.calrenex.kmp.firestore.feedback.FeedbackKind

import kotlinx.coroutines.flow.Flow

/**
 * The client side of the feedback pipe.
 */
interface FeedbackRepository {
    /**
     * Streams all threads; each call to refresh confirms them against the server.
     */
    fun observeThreads(): Flow<List<FeedbackThread>>

    /**
     * Streams one thread by id, which the reply and per-thread quota scope also key on.
     */
    fun observeThread(threadId: String): Flow<FeedbackThread?>

    /**
     * Confirm server-side state after an explicit user action.
     */
    suspend fun refresh(): FeedbackOutcome<Unit>

    /**
     * Open a maintainer thread.
     */
    suspend fun open(
        kind: FeedbackKind,
        subject: String,
        message: String,
    ): FeedbackOutcome<FeedbackThread>

    // Sends a reply into an existing thread.
    suspend fun reply(
        threadId: String,
        message: String,
    ): FeedbackOutcome<FeedbackMessage>
}
