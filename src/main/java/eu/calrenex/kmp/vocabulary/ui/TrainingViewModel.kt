package eu.calrenex.kmp.vocabulary.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import eu.calrenex.kmp.vocabulary.domain.training.BuildQuizUseCase
import eu.calrenex.kmp.vocabulary.domain.training.QuizQuestion
import eu.calrenex.kmp.vocabulary.domain.training.QuizRange
import eu.calrenex.kmp.vocabulary.domain.training.QuizScore
import eu.calrenex.kmp.vocabulary.domain.training.isCorrectOption
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.annotation.KoinViewModel

/** One quiz run: its questions, the one on view, the option picked for it and the answers right so far. */
data class TrainingUiState(
    val range: QuizRange = QuizRange.AllTime,
    val questions: List<QuizQuestion> = emptyList(),
    val index: Int = 0,
    val picked: String? = null,
    val correct: Int = 0,
    val isLoading: Boolean = true,
) {
    val current: QuizQuestion? get() = questions.getOrNull(index)
    val isFinished: Boolean get() = !isLoading && questions.isNotEmpty() && index >= questions.size
    val score: QuizScore get() = QuizScore(correct = correct, total = questions.size)
}

/** The training quiz: built from the saved words of a range, answered one question at a time. */
@KoinViewModel
class TrainingViewModel(
    private val buildQuiz: BuildQuizUseCase,
    scope: CoroutineScope,
) : ViewModel(scope) {

    private val _state = MutableStateFlow(TrainingUiState())
    val state: StateFlow<TrainingUiState> = _state.asStateFlow()

    init {
        start(QuizRange.AllTime)
    }

    /** Builds a new quiz over [range], starting from its first question. */
    fun start(range: QuizRange) {
        _state.value = TrainingUiState(range = range)
        viewModelScope.launch {
            _state.value = TrainingUiState(range = range, questions = buildQuiz(range), isLoading = false)
        }
    }

    /** Answers the question on view; a question is answered once. */
    fun pick(option: String) {
        _state.update { state ->
            val question = state.current
            if (question == null || state.picked != null) return@update state
            state.copy(picked = option, correct = state.correct + if (question.isCorrectOption(option)) 1 else 0)
        }
    }

    /** Moves on to the next question once this one is answered. */
    fun next() {
        _state.update { state -> if (state.picked == null) state else state.copy(index = state.index + 1, picked = null) }
    }
}
