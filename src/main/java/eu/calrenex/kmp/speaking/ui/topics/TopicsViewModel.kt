/*
 * Builds the topics screen state from the learner's level and today's dialogs. Whenever either
 * stream emits, the topics for that level and the free-talk topic are fetched again and put into a
 * new TopicsUiState. Until the first emission the screen sees the default TopicsUiState().
 */
package eu.calrenex.kmp.speaking.ui.topics

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import eu.calrenex.kmp.speaking.usecases.DeleteDialogUseCase
import eu.calrenex.kmp.speaking.usecases.GetFreeTalkTopicUseCase
import eu.calrenex.kmp.speaking.usecases.GetTopicsUseCase
import eu.calrenex.kmp.speaking.usecases.ObserveSpeakingLevelUseCase
import eu.calrenex.kmp.speaking.usecases.ObserveTodayDialogsUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.koin.core.annotation.KoinViewModel

/** The topics of the learner's level, free talk, and the dialogs held today. */
@KoinViewModel
class TopicsViewModel(
    private val getTopics: GetTopicsUseCase,
    private val getFreeTalkTopic: GetFreeTalkTopicUseCase,
    observeSpeakingLevel: ObserveSpeakingLevelUseCase,
    observeTodayDialogs: ObserveTodayDialogsUseCase,
    private val deleteDialog: DeleteDialogUseCase,
    scope: CoroutineScope,
) : ViewModel(scope) {

    val state: StateFlow<TopicsUiState> =
        combine(observeSpeakingLevel(), observeTodayDialogs()) { level, today ->
            TopicsUiState(level = level, topics = getTopics(level), freeTalk = getFreeTalkTopic(), today = today)
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(SUBSCRIPTION_TIMEOUT_MILLIS), TopicsUiState())

    /** Deletes one of today's dialogs; the list follows from the database. */
    fun delete(dialogId: String) {
        viewModelScope.launch { deleteDialog(dialogId) }
    }

    private companion object {
        /**
         * A subscriber that returns within these 5000 ms finds the streams still collected, so
         * they are not started again.
         */
        const val SUBSCRIPTION_TIMEOUT_MILLIS = 5000L
    }
}
