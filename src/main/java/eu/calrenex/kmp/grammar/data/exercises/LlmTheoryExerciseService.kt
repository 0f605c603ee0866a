/*
 * Builds multiple-choice grammar exercises for one lesson by asking the LLM API for a structured
 * JSON reply. It looks the lesson up in the catalogue, then builds a prompt from the shared system
 * prompt, the request text and the token budget helpers. It decodes the reply and reports the
 * result as an LlmResult.
 */
package eu.calrenex.kmp.grammar.data.exercises

import eu.calrenex.kmp.grammar.domain.exercises.TheoryExerciseService
import eu.calrenex.kmp.grammar.domain.theory.TheoryCatalogue
import eu.calrenex.kmp.grammar.domain.theory.TheoryExercise
import eu.calrenex.kmp.llm.LlmApi
import eu.calrenex.kmp.llm.LlmDialogEntities
import eu.calrenex.kmp.llm.LlmPrompt
import eu.calrenex.kmp.llm.LlmResult
import eu.calrenex.kmp.llm.LlmSubject
import eu.calrenex.kmp.llm.LlmTask
import eu.calrenex.kmp.llm.LlmWork
import eu.calrenex.kmp.llm.TutorFailure
import eu.calrenex.kmp.llm.jsonObjectOrNull
import kotlinx.serialization.json.Json
import org.koin.core.annotation.Single

@Single(binds = [TheoryExerciseService::class])
class LlmTheoryExerciseService(
    private val api: LlmApi,
    private val theoryCatalogue: TheoryCatalogue,
) : TheoryExerciseService {
    /**
     * ignoreUnknownKeys accepts replies that carry extra fields, and isLenient accepts loosely
     * formatted JSON, so small deviations in model output still decode.
     */
    private val json = Json { ignoreUnknownKeys = true; isLenient = true }

    override suspend fun exercisesFor(lessonId: String, count: Int): LlmResult<List<TheoryExercise>> {
        val lesson = theoryCatalogue.lesson(lessonId)
            ?: return LlmResult.Failed(TutorFailure.NoSuchTopic(LlmSubject.GRAMMAR))

        val prompt = LlmPrompt(
            systemInstruction = EXERCISE_SYSTEM_PROMPT,
            messages = listOf(LlmDialogEntities(LlmDialogEntities.Role.USER, exerciseRequest(lesson, count))),
            maxTokens = exerciseTokensFor(count),
            temperature = EXERCISE_TEMPERATURE,
            expectsStructuredReply = true,
            purpose = LlmTask.GRAMMAR_EXERCISES,
        )

        // Unanswerable items are dropped before take(count). For example, with count 5 and 7
        // decoded items of which 3 fail, 4 are kept. A failed call is returned unchanged.
        val exercises = when (val outcome = api.generate(prompt)) {
            // A reply that doesn't decode counts as no items rather than an error.
            is LlmResult.Answered -> jsonObjectOrNull(outcome.value)
                ?.let { runCatching { json.decodeFromString(ExercisesJson.serializer(), it) }.getOrNull() }
                ?.exercises
                ?.map { it.toDomain() }
                ?.filter { it.isAnswerable }
                ?.take(count)
                .orEmpty()
            is LlmResult.Failed -> return outcome
        }
        // An empty list, whether from an undecodable reply or from every item being filtered out,
        // is reported as garbled exercises.
        return if (exercises.isEmpty()) LlmResult.Failed(TutorFailure.Garbled(LlmWork.EXERCISES))
        else LlmResult.Answered(exercises)
    }
}
