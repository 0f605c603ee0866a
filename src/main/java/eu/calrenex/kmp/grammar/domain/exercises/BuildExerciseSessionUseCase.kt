package eu.calrenex.kmp.grammar.domain.exercises

import eu.calrenex.kmp.grammar.domain.theory.TheoryCatalogue
import eu.calrenex.kmp.grammar.domain.theory.TheoryExercise
import eu.calrenex.kmp.grammar.domain.theory.writtenExercises
import eu.calrenex.kmp.grammar.domain.topics.toTopic
import eu.calrenex.kmp.llm.LlmResult
import eu.calrenex.kmp.llm.LlmSubject
import eu.calrenex.kmp.llm.TutorFailure
import eu.calrenex.kmp.llm.answerOrNull
import org.koin.core.annotation.Factory

/** How many exercises one session tests — and the AI batch size to request. */
private const val EXERCISE_COUNT = 8

/**
 * Assembles the set of exercises for one grammar topic.
 *
 * The AI [TheoryExerciseService] writes a fresh batch for the topic; only the
 * answerable items of that batch are kept. If none remain, the topic's own
 * curated exercises are used instead.
 */
@Factory
class BuildExerciseSessionUseCase(
    private val theoryCatalogue: TheoryCatalogue,
    private val service: TheoryExerciseService,
) {
    suspend operator fun invoke(topicId: String): LlmResult<ExerciseSession> {
        // A topic id that has no lesson, or whose lesson does not convert to a topic, gives the
        // same NoSuchTopic failure.
        val lesson = theoryCatalogue.lesson(topicId)
            ?: return LlmResult.Failed(TutorFailure.NoSuchTopic(LlmSubject.GRAMMAR))
        val topic = lesson.toTopic()
            ?: return LlmResult.Failed(TutorFailure.NoSuchTopic(LlmSubject.GRAMMAR))

        // The AI service is asked first; the curated exercises are only read when nothing
        // answerable was generated.
        val generated = generate(topicId)
        val session = if (generated.isNotEmpty()) {
            ExerciseSession(topic, generated, isGenerated = true)
        } else {
            // No usable generated exercises — serve the topic's curated ones.
            ExerciseSession(topic, lesson.writtenExercises(EXERCISE_COUNT), isGenerated = false)
        }
        // Both sources may come back empty: the generated batch after filtering, and the curated
        // list if the lesson has no written exercises. An empty session is reported as a failure
        // rather than returned.
        return if (session.exercises.isEmpty()) {
            LlmResult.Failed(TutorFailure.NothingToPractise)
        } else {
            LlmResult.Answered(session)
        }
    }

    /** The service's answerable exercises, or empty if the service failed. */
    private suspend fun generate(topicId: String): List<TheoryExercise> {
        // A failed service call is not propagated; it is treated like an empty batch, so the
        // curated exercises are served instead. An error from the AI service therefore never
        // reaches the caller.
        val produced = service.exercisesFor(topicId, EXERCISE_COUNT).answerOrNull() ?: emptyList()
        return produced.filter(TheoryExercise::isAnswerable)
    }
}
