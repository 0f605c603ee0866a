/*
 * Builds the UI state for one feedback thread screen. The selected thread id drives two observed
 * flows, the thread and its quota, which are combined with the reply draft and a progress record
 * into one StateFlow. Until start supplies an id, thread and quota stay null. refresh and onSend
 * run in viewModelScope and report their outcome only through progress.
 */
package eu.calrenex.kmp.feedback.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import eu.calrenex.kmp.feedback.FeedbackQuotaScope
import eu.calrenex.kmp.feedback.FeedbackSendResult
import eu.calrenex.kmp.feedback.usecases.ObserveFeedbackQuotaUseCase
import eu.calrenex.kmp.feedback.usecases.ObserveFeedbackThreadUseCase
import eu.calrenex.kmp.feedback.usecases.RefreshFeedbackUseCase
import eu.calrenex.kmp.feedback.usecases.ReplyToFeedbackUseCase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import org.koin.core.annotation.KoinViewModel

private const val STATE_STOP_TIMEOUT_MILLIS = 5000L

@KoinViewModel
public class FeedbackThreadViewModel(
    private val observeThread: ObserveFeedbackThreadUseCase,
    observeQuota: ObserveFeedbackQuotaUseCase,
    private val refreshFeedback: RefreshFeedbackUseCase,
    private val replyToFeedback: ReplyToFeedbackUseCase,
    scope: CoroutineScope,
) : ViewModel(scope) {
    /**
     * Null until start is called; flatMapLatest below cancels the old observation whenever the id
     * changes.
     */
    private val threadId = MutableStateFlow<String?>(null)
    private val reply = MutableStateFlow("")
    private val progress = MutableStateFlow(Progress())

    /**
     * combine waits for a value from all four flows, so a null id maps to flowOf(null) to keep it
     * emitting. WhileSubscribed keeps upstream running 5 seconds after the last collector leaves,
     * and the default FeedbackThreadUiState is shown before the first combined value.
     */
    public val state: StateFlow<FeedbackThreadUiState> =
        combine(
            threadId.flatMapLatest { id ->
                id?.let(observeThread::invoke) ?: flowOf(null)
            },
            threadId.flatMapLatest { id ->
                id?.let { observeQuota(FeedbackQuotaScope.Thread(it)) } ?: flowOf(null)
            },
            reply,
            progress,
        ) { thread, quota, message, current ->
            FeedbackThreadUiState(
                thread = thread,
                quota = quota,
                reply = message,
                isLoading = current.isLoading,
                isSending = current.isSending,
                notice = current.notice,
            )
        }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5_000),
            FeedbackThreadUiState(),
        )

    public fun start(id: String) {
        threadId.value = id
        refresh()
    }

    /**
     * A null result from refreshFeedback means success and keeps any existing notice. A failure
     * replaces the notice with one built from its resource.
     */
    public fun refresh() {
        viewModelScope.launch {
            progress.update { it.copy(isLoading = true) }
            val failure = refreshFeedback()
            progress.update {
                it.copy(
                    isLoading = false,
                    notice = failure?.let { FeedbackNotice(it.resource(), true) } ?: it.notice,
                )
            }
        }
    }

    public fun onReplyChange(text: String) {
        reply.value = text
    }

    public fun onDismissNotice() {
        progress.update { it.copy(notice = null) }
    }

    public fun onSend() {
        // Sending is skipped when no thread is selected, the draft is blank, or a send is already
        // marked in progress.
        val id = threadId.value ?: return
        val text = reply.value
        if (text.isBlank() || progress.value.isSending) return

        viewModelScope.launch {
            progress.update { it.copy(isSending = true, notice = null) }
            val result = replyToFeedback(id, text)
            // The draft is cleared only on Sent, so text from a failed send stays for another try.
            if (result is FeedbackSendResult.Sent) reply.value = ""
            progress.update {
                it.copy(
                    isSending = false,
                    notice = if (result is FeedbackSendResult.Sent) null else result.notice(),
                )
            }
        }
    }

    /**
     * Keeping the flags and notice in one value lets each update change them together in a single
     * emission.
     */
    private data class Progress(
        val isLoading: Boolean = false,
        val isSending: Boolean = false,
        val notice: FeedbackNotice? = null,
    )
}
