package eu.calrenex.kmp.feedback.ui

import androidx.compose.runtime.Immutable
import eu.calrenex.kmp.feedback.FeedbackQuota
import eu.calrenex.kmp.feedback.FeedbackThread

/**
 * Immutable UI state of the feedback inbox.
 */
@Immutable
public data class FeedbackInboxUiState(
    val threads: List<FeedbackThread> = emptyList(),
    val quota: FeedbackQuota? = null,
    val draft: FeedbackDraft = FeedbackDraft(),
    val isLoading: Boolean = false,
    val isSending: Boolean = false,
    val notice: FeedbackNotice? = null,
) {
    /** True only when not already sending, the draft is complete AND a known quota allows it. */
    public val canSend: Boolean
        get() = !isSending && draft.isComplete && (quota?.canSend == true)

    /** True when a known quota no longer allows sending. */
    public val isQuotaSpent: Boolean
        get() = quota?.canSend == false
}
