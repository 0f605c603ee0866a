/*
 * Builds an attempt from a topic and its answers, gives it a random id and the current time, saves
 * it, then returns it.
 */
package eu.calrenex.kmp.grammar.domain.attempt

import eu.calrenex.kmp.grammar.domain.topics.GrammarTopic
import kotlin.time.Clock
import kotlin.uuid.Uuid
import org.koin.core.annotation.Factory

/**
 * Identifies, stamps and persists one finished exercise set, returning the
 * finished [ExerciseAttempt].
 */
@Factory
class SaveExerciseAttemptUseCase(
    private val repository: ExerciseAttemptRepository,
) {
    suspend operator fun invoke(
        topic: GrammarTopic,
        answers: List<ExerciseAnswer>,
    ): ExerciseAttempt {
        // The topic's id, title and level are copied onto the attempt alongside the answers.
        val attempt = ExerciseAttempt(
            id = Uuid.random().toString(),
            topicId = topic.id,
            topicTitle = topic.title,
            level = topic.level,
            completedAt = Clock.System.now(),
            answers = answers,
        )
        // If the save throws, the exception propagates and nothing is returned.
        repository.save(attempt)
        return attempt
    }
}
