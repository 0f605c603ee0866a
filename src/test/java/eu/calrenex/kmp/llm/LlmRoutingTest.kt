/*
 * Saves TutorSettings through TutorApp.save and asks LlmBackendReport which provider and model
 * answer a given LlmTask, or no task at all. The first test pins GRAMMAR_EXERCISES to CLAUDE with
 * its own model and expects TRANSLATION and the null task to go to the active OPENAI. The second
 * gives the active provider no key and expects a keyed provider to take over.
 */
package eu.calrenex.kmp.llm

import eu.calrenex.kmp.llm.providers.LlmBackendReport
import eu.calrenex.kmp.llm.providers.LlmProvider
import eu.calrenex.kmp.settings.domain.tutor.LlmProviderChoice
import eu.calrenex.kmp.settings.domain.tutor.TutorSettings
import eu.calrenex.kmp.settings.domain.tutor.TutorTask
import java.nio.file.Path
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

/** Which provider answers a task: its pin, else the active provider, else the first with a key. */
class LlmRoutingTest {
    @TempDir
    lateinit var home: Path

    /**
     * lazy, because home is injected only after the test instance is built; the app is created on
     * first use, and stop creates one if the test did not.
     */
    private val app by lazy { TutorApp(home) }

    @AfterEach
    fun stop() = app.close()

    /**
     * Only the provider for a task, where null stands for no task.
     */
    private fun routed(task: LlmTask?): LlmProvider = app.koin.get<LlmBackendReport>().current(task).provider

    @Test
    fun `a pinned task goes to its own provider and model, the others to the active one`() {
        app.save(
            TutorSettings(
                provider = LlmProviderChoice.OPENAI,
                apiKeys = mapOf(LlmProviderChoice.OPENAI to "key", LlmProviderChoice.CLAUDE to "key"),
                taskProviders = mapOf(TutorTask.GRAMMAR_EXERCISES to LlmProviderChoice.CLAUDE),
                taskModels = mapOf(TutorTask.GRAMMAR_EXERCISES to "claude-opus-5"),
                perFeatureModels = true,
            ),
        )
        val report = app.koin.get<LlmBackendReport>()
        assertEquals(LlmProvider.CLAUDE, report.current(LlmTask.GRAMMAR_EXERCISES).provider)
        // The pinned model id is given back as it was saved.
        assertEquals("claude-opus-5", report.current(LlmTask.GRAMMAR_EXERCISES).model.id)
        assertEquals(LlmProvider.OPENAI, routed(LlmTask.TRANSLATION))
        assertEquals(LlmProvider.OPENAI, routed(null))
    }

    @Test
    fun `an active provider without a key gives way to the first provider with one`() {
        app.save(
            TutorSettings(
                provider = LlmProviderChoice.OPENAI,
                apiKeys = mapOf(LlmProviderChoice.MISTRAL to "key", LlmProviderChoice.CLAUDE to "key"),
            ),
        )
        // MISTRAL comes first in the keys map, yet CLAUDE answers, so "first with a key" does not
        // follow the map's order.
        assertEquals(LlmProvider.CLAUDE, routed(LlmTask.CONVERSATION))
    }
}
