/*
 * Immutable thread-screen state whose closed, sendable and quota-spent flags are derived on every
 * read rather than stored.
 */
package eu.calrenex.kmp.feedback.ui

import androidx.compose.runtime.Immutable
import eu.calrenex.kmp.feedback.FeedbackQuota
import eu.calrenex.kmp.feedback.FeedbackThread
import eu.calrenex.kmp.firestore.feedback.FeedbackStatus

/** Everything the thread screen renders. */
@Immutable
public data class FeedbackThreadUiState(
    val thread: FeedbackThread? = null,
    val quota: FeedbackQuota? = null,
    val reply: String = "",
    val isLoading: Boolean = false,
    val isSending: Boolean = false,
    val notice: FeedbackNotice? = null,
) {
    val isClosed: Boolean
        get() = thread?.status == FeedbackStatus.CLOSED

    /**
     * A null quota blocks sending, as do a closed thread, a send in flight or a blank reply.
     */
    val canSend: Boolean
        get() = !isSending && !isClosed && reply.isNotBlank() && quota?.canSend == true

    /**
     * False while the quota is unloaded or the thread is closed.
     */
    val isQuotaSpent: Boolean
        get() = !isClosed && quota?.canSend == false
}
