/*
 * Removes one stored attempt by id, handing the call straight to the repository.
 */
package eu.calrenex.kmp.grammar.domain.attempt

import org.koin.core.annotation.Factory

@Factory
class DeleteExerciseAttemptUseCase(
    private val repository: ExerciseAttemptRepository,
) {
    suspend operator fun invoke(id: String) = repository.delete(id)
}
