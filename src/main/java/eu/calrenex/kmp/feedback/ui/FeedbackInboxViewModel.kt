/*
 * Builds the feedback inbox screen state by combining two use-case flows (threads and the report
 * quota) with two local MutableStateFlows (draft and progress) into one StateFlow. UI callbacks
 * edit the draft directly. refresh and onSubmit launch coroutines in viewModelScope that toggle
 * progress flags and set a notice. The notice extension turns each send outcome into a string
 * resource and an error flag.
 */
package eu.calrenex.kmp.feedback.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import eu.calrenex.kmp.feedback.FeedbackQuotaScope
import eu.calrenex.kmp.feedback.FeedbackSendResult
import eu.calrenex.kmp.feedback.ui.generated.resources.Res
import eu.calrenex.kmp.feedback.ui.generated.resources.feedback_notice_quota_spent
import eu.calrenex.kmp.feedback.ui.generated.resources.feedback_notice_sent
import eu.calrenex.kmp.feedback.ui.generated.resources.feedback_notice_thread_closed
import eu.calrenex.kmp.feedback.usecases.ObserveFeedbackQuotaUseCase
import eu.calrenex.kmp.feedback.usecases.ObserveFeedbackThreadsUseCase
import eu.calrenex.kmp.feedback.usecases.RefreshFeedbackUseCase
import eu.calrenex.kmp.feedback.usecases.ReportIssueUseCase
import eu.calrenex.kmp.firestore.feedback.FeedbackKind
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.annotation.KoinViewModel

/**
 * Keeps the combined upstream collected for five seconds after the last subscriber leaves, so a
 * brief gap without collectors does not restart it.
 */
private const val STATE_STOP_TIMEOUT_MILLIS = 5_000L

/** Holds the feedback inbox state: threads, report quota, the draft being written and progress. */
@KoinViewModel
class FeedbackInboxViewModel internal constructor(
    observeThreads: ObserveFeedbackThreadsUseCase,
    observeQuota: ObserveFeedbackQuotaUseCase,
    private val refreshFeedback: RefreshFeedbackUseCase,
    private val reportIssue: ReportIssueUseCase,
    scope: CoroutineScope,
) : ViewModel(scope) {

    private val draft = MutableStateFlow(FeedbackDraft())
    private val progress = MutableStateFlow(Progress())

    /** Loading/sending/notice flags as one record. */
    private data class Progress(
        val isLoading: Boolean = false,
        val isSending: Boolean = false,
        val notice: FeedbackNotice? = null,
    )

    /**
     * Any emission from any of the four sources rebuilds the whole UiState. Until every source has
     * emitted once, combine produces nothing and collectors see the default initialValue.
     */
    val state: StateFlow<FeedbackInboxUiState> = combine(
        observeThreads(),
        observeQuota(FeedbackQuotaScope.Reports),
        draft,
        progress,
    ) { threads, quota, draft, progress ->
        FeedbackInboxUiState(
            threads = threads,
            quota = quota,
            draft = draft,
            isLoading = progress.isLoading,
            isSending = progress.isSending,
            notice = progress.notice,
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(STATE_STOP_TIMEOUT_MILLIS),
        initialValue = FeedbackInboxUiState(),
    )

    /** Refreshes the feedback records; a failure surfaces as a notice. */
    fun refresh() {
        viewModelScope.launch {
            progress.update { it.copy(isLoading = true) }
            // A null result means the refresh succeeded.
            val failure = refreshFeedback()
            progress.update {
                // On success the existing notice is kept rather than cleared; only a failure
                // replaces it with an error notice.
                it.copy(
                    isLoading = false,
                    notice = failure?.let { f -> FeedbackNotice(f.resource(), isError = true) }
                        ?: it.notice,
                )
            }
        }
    }

    /**
     * Each edit replaces the draft with a copy, and combine pushes it into state.
     */
    fun onKindChange(kind: FeedbackKind) = draft.update { it.copy(kind = kind) }
    fun onSubjectChange(subject: String) = draft.update { it.copy(subject = subject) }
    fun onMessageChange(message: String) = draft.update { it.copy(message = message) }
    /**
     * Clears only the notice; the loading and sending flags are untouched.
     */
    fun onDismissNotice() = progress.update { it.copy(notice = null) }

    /** Submits the draft when complete. A sent message resets the draft. */
    fun onSubmit() {
        // The draft is captured before launching, so the request carries the text as it was at the
        // tap, even if it is edited during the send.
        val snapshot = draft.value
        // Incomplete drafts and taps while a send is already flagged do nothing.
        if (snapshot.isComplete && !progress.value.isSending) {
            viewModelScope.launch {
                // Clears any earlier notice so a stale message does not linger during the send.
                progress.update { it.copy(isSending = true, notice = null) }
                val result = reportIssue(snapshot.kind, snapshot.subject, snapshot.message)
                // Only a Sent result resets the draft; quota, closed-thread and failure outcomes
                // keep the text on screen.
                if (result is FeedbackSendResult.Sent) draft.value = FeedbackDraft()
                // Every outcome, including success, ends with a notice.
                progress.update { it.copy(isSending = false, notice = result.notice()) }
            }
        }
    }
}

/** Maps a send outcome to the notice the screen shows. */
fun FeedbackSendResult.notice(): FeedbackNotice = when (this) {
    is FeedbackSendResult.Sent ->
        FeedbackNotice(Res.string.feedback_notice_sent, isError = false)

    is FeedbackSendResult.QuotaSpent -> FeedbackNotice(
        Res.string.feedback_notice_quota_spent,
        isError = true,
        argument = quota.allowance.toString(),
    )

    is FeedbackSendResult.ThreadClosed -> FeedbackNotice(
        Res.string.feedback_notice_thread_closed,
        isError = false,
    )

    is FeedbackSendResult.Failed -> FeedbackNotice(
        failure.resource(),
        isError = true,
    )
}
