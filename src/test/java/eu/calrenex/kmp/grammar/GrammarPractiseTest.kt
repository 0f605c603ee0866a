package eu.calrenex.kmp.grammar

import eu.calrenex.kmp.grammar.domain.attempt.GetExerciseAttemptUseCase
import eu.calrenex.kmp.grammar.domain.theory.TheoryCatalogue
import eu.calrenex.kmp.grammar.ui.GrammarExercisesRoute
import eu.calrenex.kmp.grammar.ui.exercises.ExerciseSessionUiState
import eu.calrenex.kmp.grammar.ui.exercises.ExerciseSessionViewModel
import eu.calrenex.kmp.llm.TutorApp
import eu.calrenex.kmp.llm.pointVendorsAt
import eu.calrenex.kmp.settings.domain.tutor.LlmProviderChoice
import eu.calrenex.kmp.settings.domain.tutor.TutorSettings
import eu.calrenex.kmp.stubs.startTutorModelStandIn
import java.nio.file.Path
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import org.koin.core.parameter.parametersOf

private const val TOPIC = "a1-l01-praesens-und-sein"

/** Practising a lesson, with exercises from the tutor model or the lesson's own, and the attempt saved. */
class GrammarPractiseTest {
    @TempDir
    lateinit var home: Path

    private val standIn = startTutorModelStandIn()
    private lateinit var app: TutorApp

    @BeforeEach
    fun start() {
        // Called before the app is built.
        pointVendorsAt("http://127.0.0.1:${standIn.address.port}")
        app = grammarApp(home)
    }

    @AfterEach
    fun stop() {
        app.close()
        standIn.stop(0)
    }

    /** Answers every item with [pick] as the screen does (pick, next), then waits for the saved attempt. */
    private suspend fun ExerciseSessionViewModel.answerAll(pick: (List<String>, String) -> String): ExerciseSessionUiState {
        // Iterates the exercises as they stand at this moment, picking and then moving on for
        // each, as the screen does.
        state.value.exercises.forEach { exercise ->
            pickAnswer(pick(exercise.options, exercise.answer))
            next()
        }
        // The session saves the attempt after the last item, so this waits up to five seconds for
        // its id.
        return withTimeout(5_000) { state.first { it.savedAttemptId != null } }
    }

    @Test
    fun `eight exercises come from the tutor model and the answered set is saved`() = runBlocking {
        // A saved OpenAI key makes the session ask the tutor model for exercises.
        app.save(TutorSettings(provider = LlmProviderChoice.OPENAI, apiKeys = mapOf(LlmProviderChoice.OPENAI to "key")))
        val session = app.koin.get<ExerciseSessionViewModel> { parametersOf(GrammarExercisesRoute(TOPIC)) }
        // Loading ends with the generated set, not with an error.
        val ready = withTimeout(10_000) { session.state.first { !it.isLoading } }
        assertNull(ready.error)
        assertTrue(ready.isGenerated)
        assertEquals(8, ready.total)
        assertTrue(ready.exercises.all { it.isAnswerable })

        // Picking the right answer every time gives 8 of 8.
        val done = session.answerAll { _, answer -> answer }
        assertTrue(done.isDone)
        val attempt = app.koin.get<GetExerciseAttemptUseCase>()(done.savedAttemptId!!)!!
        assertEquals(TOPIC, attempt.topicId)
        assertEquals("Das Präsens und sein", attempt.topicTitle)
        assertEquals(8 to 8, attempt.correct to attempt.total)
        // The saved answers keep the prompts in the order they were served.
        assertEquals(ready.exercises.map { it.prompt }, attempt.answers.map { it.prompt })
    }

    @Test
    fun `without a tutor model the lesson's own exercises are served, shuffled, and the attempt is saved`() = runBlocking {
        // No API key is saved, so the tutor model fails (no key) and the lesson's exercises stand in.
        val session = app.koin.get<ExerciseSessionViewModel> { parametersOf(GrammarExercisesRoute(TOPIC)) }
        val ready = withTimeout(10_000) { session.state.first { !it.isLoading } }
        assertNull(ready.error)
        assertFalse(ready.isGenerated)
        val lesson = app.koin.get<TheoryCatalogue>().lesson(TOPIC)!!
        // Compared as sets, since the lesson's exercises are served shuffled.
        assertEquals(lesson.exercises.map { it.prompt }.toSet(), ready.exercises.map { it.prompt }.toSet())
        ready.exercises.forEach { served ->
            val own = lesson.exercises.single { it.prompt == served.prompt }
            // Options may be shuffled too, so they are compared as sets, while the right answer
            // must match exactly.
            assertEquals(own.options.toSet(), served.options.toSet())
            assertEquals(own.answer, served.answer)
        }

        // The first option is picked each time, right or wrong; the score counts the right ones.
        val done = session.answerAll { options, _ -> options.first() }
        val attempt = app.koin.get<GetExerciseAttemptUseCase>()(done.savedAttemptId!!)!!
        assertEquals(lesson.exercises.size, attempt.total)
        // The expected score counts the exercises whose first option is also the right answer.
        assertEquals(ready.exercises.count { it.options.first() == it.answer }, attempt.correct)
        // The saved attempt holds exactly the answers the session recorded.
        assertEquals(done.answers, attempt.answers)
    }
}
