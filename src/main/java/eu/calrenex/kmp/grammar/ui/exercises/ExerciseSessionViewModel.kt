/*
 * Drives one exercise run. On creation and on restart, it resets the state to loading for the
 * route's topic, then fills in the built items or the failure. pickAnswer records one answer per
 * item, and next advances the index, saving the run once after the last item. Every change goes
 * through mutableState, which is exposed read-only as state.
 */
package eu.calrenex.kmp.grammar.ui.exercises

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import eu.calrenex.kmp.grammar.domain.attempt.ExerciseAnswer
import eu.calrenex.kmp.grammar.domain.attempt.SaveExerciseAttemptUseCase
import eu.calrenex.kmp.grammar.domain.exercises.BuildExerciseSessionUseCase
import eu.calrenex.kmp.grammar.domain.topics.GetGrammarTopicUseCase
import eu.calrenex.kmp.grammar.ui.GrammarExercisesRoute
import eu.calrenex.kmp.llm.LlmResult

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import org.koin.core.annotation.KoinViewModel

@KoinViewModel
class ExerciseSessionViewModel(
    private val route: GrammarExercisesRoute,
    private val getTopic: GetGrammarTopicUseCase,
    private val buildSession: BuildExerciseSessionUseCase,
    private val saveAttempt: SaveExerciseAttemptUseCase,
    scope: CoroutineScope,
) : ViewModel(scope) {

    private val mutableState = MutableStateFlow(ExerciseSessionUiState())
    val state: StateFlow<ExerciseSessionUiState> = mutableState

    init {
        load()
    }

    fun restart() = load()

    /** The learner picked an option for the current item; record it as an answer. */
    fun pickAnswer(option: String) {
        val current = state.value
        // A second pick on the same item is ignored, so answers holds at most one entry per item.
        if (current.pickedOption != null) return
        val exercise = current.currentExercise ?: return
        mutableState.update {
            it.copy(
                pickedOption = option,
                answers = it.answers + ExerciseAnswer(
                    prompt = exercise.prompt,
                    options = exercise.options,
                    correctAnswer = exercise.answer,
                    pickedAnswer = option,
                    explanation = exercise.explanation,
                ),
            )
        }
    }

    /** Move to the next item; from the last one, also save the finished run. */
    fun next() {
        val current = state.value
        // Advancing needs an answer first; after the last item currentIndex reaches total, which
        // makes isDone true.
        if (current.pickedOption == null) return
        mutableState.update { it.copy(currentIndex = it.currentIndex + 1, pickedOption = null) }
        // isLastExercise is read from the snapshot taken before advancing: with 5 items, index 4
        // gives 4 + 1 >= 5, so the run is saved.
        if (current.isLastExercise) saveFinishedRun()
    }

    private fun load() {
        mutableState.update {
            // A fresh state drops earlier answers, the index and savedAttemptId, so a restarted
            // run can be saved again.
            ExerciseSessionUiState(topic = getTopic(route.topicId), isLoading = true)
        }
        viewModelScope.launch {
            when (val result = buildSession(route.topicId)) {
                is LlmResult.Answered -> mutableState.update {
                    it.copy(
                        topic = result.value.topic,
                        exercises = result.value.exercises,
                        isLoading = false,
                        isGenerated = result.value.isGenerated,
                    )
                }
                is LlmResult.Failed -> mutableState.update {
                    it.copy(isLoading = false, error = result.failure)
                }
            }
        }
    }

    private fun saveFinishedRun() {
        val finished = state.value
        val topic = finished.topic ?: return
        // A set savedAttemptId stops the same run from being saved twice.
        if (finished.answers.isEmpty() || finished.savedAttemptId != null) return
        viewModelScope.launch {
            runCatching { saveAttempt(topic, finished.answers) }
                .onSuccess { attempt ->
                    mutableState.update {
                        // This identity check keeps the id off a newer run if a restart replaced
                        // the answers list while the save was running.
                        if (it.answers === finished.answers) it.copy(savedAttemptId = attempt.id) else it
                    }
                }
        }
    }
}
