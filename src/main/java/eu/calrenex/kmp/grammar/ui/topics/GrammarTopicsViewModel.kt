/*
 * Builds the topics screen from four inputs merged into one state: the level (a picked one or the
 * learner's), today's attempts, each topic's last attempt and the attempt awaiting deletion.
 * Deletion takes two steps. onDeleteRequested sets the pending attempt for the confirmation, then
 * onDeleteConfirmed or onDeleteDismissed clears it, and only confirming launches the delete.
 */
package eu.calrenex.kmp.grammar.ui.topics

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import eu.calrenex.kmp.grammar.domain.attempt.DeleteExerciseAttemptUseCase
import eu.calrenex.kmp.grammar.domain.attempt.ExerciseAttempt
import eu.calrenex.kmp.grammar.domain.attempt.ObserveLastAttemptPerTopicUseCase
import eu.calrenex.kmp.grammar.domain.attempt.ObserveTodayAttemptsUseCase
import eu.calrenex.kmp.grammar.domain.topics.GetGrammarTopicsUseCase
import eu.calrenex.kmp.grammar.domain.topics.ObserveGrammarLevelUseCase
import eu.calrenex.kmp.settings.domain.language.LanguageLevel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.koin.core.annotation.KoinViewModel

/**
 * The topics of one level (the learner's own, until another is picked), today's attempts and
 * each topic's last score; deleting one of today's attempts after a confirmation.
 */
@KoinViewModel
class GrammarTopicsViewModel(
    private val getTopics: GetGrammarTopicsUseCase,
    observeLevel: ObserveGrammarLevelUseCase,
    observeTodayAttempts: ObserveTodayAttemptsUseCase,
    observeLastAttemptPerTopic: ObserveLastAttemptPerTopicUseCase,
    private val deleteAttempt: DeleteExerciseAttemptUseCase,
    scope: CoroutineScope,
) : ViewModel(scope) {

    /**
     * Null until the user picks a level; once set, it overrides the observed learner's level for
     * the rest of the view model's life.
     */
    private val pickedLevel = MutableStateFlow<LanguageLevel?>(null)
    private val pendingDeletion = MutableStateFlow<ExerciseAttempt?>(null)
    /**
     * combine emits only after both inputs have produced a value; the picked level wins whenever
     * it is set.
     */
    private val level = combine(pickedLevel, observeLevel()) { picked, learners -> picked ?: learners }

    /**
     * Recomputed on every input change, calling getTopics(level) each time; the default state
     * shows until all four inputs have emitted.
     */
    val state: StateFlow<GrammarTopicsUiState> =
        combine(level, observeTodayAttempts(), observeLastAttemptPerTopic(), pendingDeletion) { level, today, last, pending ->
            GrammarTopicsUiState(
                level = level,
                topics = getTopics(level),
                today = today,
                lastAttemptByTopic = last,
                pendingDeletion = pending,
            )
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(SUBSCRIPTION_TIMEOUT_MILLIS), GrammarTopicsUiState())

    fun onLevelSelected(level: LanguageLevel) {
        pickedLevel.value = level
    }

    /**
     * Only one of today's attempts can become pending; an id not among them sets null, which
     * closes any open confirmation.
     */
    fun onDeleteRequested(attemptId: String) {
        pendingDeletion.value = state.value.today.firstOrNull { it.id == attemptId }
    }

    fun onDeleteConfirmed() {
        // Clearing before launching closes the dialog at once, and a second confirmation then
        // finds null and returns, so one request deletes once.
        val attempt = pendingDeletion.value ?: return
        pendingDeletion.value = null
        viewModelScope.launch { deleteAttempt(attempt.id) }
    }

    fun onDeleteDismissed() {
        pendingDeletion.value = null
    }

    private companion object {
        const val SUBSCRIPTION_TIMEOUT_MILLIS = 5000L
    }
}
