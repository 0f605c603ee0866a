/*
 * Fetches one exercise attempt by id, passing the repository's nullable result through unchanged.
 */
package eu.calrenex.kmp.grammar.domain.attempt

import org.koin.core.annotation.Factory

@Factory
class GetExerciseAttemptUseCase(
    private val repository: ExerciseAttemptRepository,
) {
    suspend operator fun invoke(id: String): ExerciseAttempt? = repository.attemptById(id)
}
