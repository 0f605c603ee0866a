/*
 * Keeps the topic picker's state in one MutableStateFlow that two collectors, started at
 * construction, keep current. Each level emission recomputes the topic list, and each emission of
 * today's pieces replaces the today list. The free-writing topic is read once, when the state is
 * first built. Deleting takes two steps: onDeleteRequested stores the matching piece as
 * pendingDeletion, then onDeleteDismissed or onDeleteConfirmed clears it, and only a confirmation
 * launches the delete.
 */
package eu.calrenex.kmp.writing.ui.topics

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import eu.calrenex.kmp.writing.usecases.DeleteWritingSubmissionUseCase
import eu.calrenex.kmp.writing.usecases.GetFreeWritingTopicUseCase
import eu.calrenex.kmp.writing.usecases.GetWritingTopicsUseCase
import eu.calrenex.kmp.writing.usecases.ObserveTodayWritingUseCase
import eu.calrenex.kmp.writing.usecases.ObserveWritingLevelUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The topic picker: the prompts for the learner's current level, the free-writing topic, and
 * today's pieces, with the delete-a-piece confirmation.
 */
class WritingTopicsViewModel internal constructor(
    private val getTopics: GetWritingTopicsUseCase,
    getFreeTopic: GetFreeWritingTopicUseCase,
    observeLevel: ObserveWritingLevelUseCase,
    observeToday: ObserveTodayWritingUseCase,
    private val deleteSubmission: DeleteWritingSubmissionUseCase,
    scope: CoroutineScope,
) : ViewModel(scope) {
    private val mutableState = MutableStateFlow(WritingTopicsUiState(freeTopic = getFreeTopic()))
    internal val state: StateFlow<WritingTopicsUiState> = mutableState

    init {
        viewModelScope.launch {
            // Level and topics are written in the same update, so the state never holds topics
            // from a different level than the one shown.
            observeLevel().collect { level ->
                mutableState.update { it.copy(level = level, topics = getTopics(level)) }
            }
        }
        viewModelScope.launch {
            observeToday().collect { today -> mutableState.update { it.copy(today = today) } }
        }
    }

    /** Asks for confirmation before deleting today's piece [submissionId]. */
    fun onDeleteRequested(submissionId: String) {
        // An id that is not in today's list does nothing, so only a piece still listed for today
        // can be queued for deletion.
        val submission = mutableState.value.today.firstOrNull { it.id == submissionId } ?: return
        mutableState.update { it.copy(pendingDeletion = submission) }
    }

    fun onDeleteConfirmed() {
        val submission = mutableState.value.pendingDeletion ?: return
        // pendingDeletion is cleared before the delete is launched, so a second confirm finds null
        // and returns instead of deleting again.
        mutableState.update { it.copy(pendingDeletion = null) }
        viewModelScope.launch { deleteSubmission(submission.id) }
    }

    fun onDeleteDismissed() {
        mutableState.update { it.copy(pendingDeletion = null) }
    }
}
