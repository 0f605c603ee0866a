/*
 * Loads one exercise attempt, chosen by the route's attempt id, once when the view model is built,
 * and publishes it through a state flow. Calling delete removes that attempt and then sends a
 * one-shot Deleted trigger so the screen can react.
 */
package eu.calrenex.kmp.grammar.ui.attempt

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import eu.calrenex.kmp.design.components.triggers.ViewModelTriggers
import eu.calrenex.kmp.grammar.domain.attempt.DeleteExerciseAttemptUseCase
import eu.calrenex.kmp.grammar.domain.attempt.GetExerciseAttemptUseCase
import eu.calrenex.kmp.grammar.ui.GrammarAttemptRoute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.annotation.KoinViewModel

@KoinViewModel
internal class ExerciseAttemptViewModel(
    route: GrammarAttemptRoute,
    getAttempt: GetExerciseAttemptUseCase,
    private val deleteAttempt: DeleteExerciseAttemptUseCase,
    scope: CoroutineScope,
) : ViewModel(scope) {

    /**
     * The only writable copy of the UI state; state exposes it read-only, and only the init load
     * changes it.
     */
    private val mutableState = MutableStateFlow(ExerciseAttemptUiState())
    val state: StateFlow<ExerciseAttemptUiState> = mutableState
    val triggers: ViewModelTriggers<ExerciseAttemptTrigger> = ViewModelTriggers()

    init {
        // The load runs asynchronously, so until it finishes, state keeps whatever
        // ExerciseAttemptUiState() starts with.
        viewModelScope.launch {
            val attempt = getAttempt(route.attemptId)
            mutableState.update { it.copy(attempt = attempt) }
        }
    }

    /** Deletes the loaded attempt and signals [ExerciseAttemptTrigger.Deleted]. */
    fun delete() {
        // If delete runs before the load has stored an attempt, it returns without deleting or
        // sending anything.
        val attempt = state.value.attempt ?: return
        viewModelScope.launch {
            deleteAttempt(attempt.id)
            // The trigger is sent only after deleteAttempt returns, so listeners never see Deleted
            // while the deletion is still running.
            triggers.send(ExerciseAttemptTrigger.Deleted)
        }
    }
}
