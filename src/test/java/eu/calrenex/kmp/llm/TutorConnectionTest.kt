/*
 * Runs TestTutorConnectionUseCase, the settings screen's connection test, against the local
 * tutor-model server started by startTutorModelStandIn. Before each TutorApp is built, every
 * vendor host is pointed at that server. The first test expects every keyed cloud provider to come
 * back Working. The second expects Failed with a reason both for a provider without a key and for
 * LOCAL, and expects LocalModelStore to mark every model Unsupported.
 */
package eu.calrenex.kmp.llm

import eu.calrenex.kmp.llm.providers.local.LocalModelStatus
import eu.calrenex.kmp.llm.providers.local.LocalModelStore
import eu.calrenex.kmp.settings.domain.tutor.LlmProviderChoice
import eu.calrenex.kmp.settings.domain.tutor.TestTutorConnectionUseCase
import eu.calrenex.kmp.settings.domain.tutor.TutorConnectionResult
import eu.calrenex.kmp.settings.domain.tutor.TutorSettings
import eu.calrenex.kmp.stubs.startTutorModelStandIn
import java.nio.file.Path
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

/** "Test connection" in the LLM settings, against the tutor-model stand-in in each wire format. */
class TutorConnectionTest {
    @TempDir
    lateinit var home: Path

    /**
     * Created with each test instance, one per test under JUnit's default lifecycle, and stopped
     * in stop.
     */
    private val standIn = startTutorModelStandIn()
    private lateinit var app: TutorApp

    @BeforeEach
    fun start() {
        // Set before TutorApp is built; TutorApp.close clears the property again.
        pointVendorsAt("http://127.0.0.1:${standIn.address.port}")
        app = TutorApp(home)
    }

    @AfterEach
    fun stop() {
        app.close()
        standIn.stop(0)
    }

    @Test
    fun `each cloud provider with a key answers the probe, in its own wire format`() = runBlocking {
        // OpenAI-compatible (OpenAI, DeepSeek, Mistral), Claude messages and Gemini generateContent.
        val keyed = listOf(
            LlmProviderChoice.OPENAI, LlmProviderChoice.DEEPSEEK, LlmProviderChoice.MISTRAL,
            LlmProviderChoice.CLAUDE, LlmProviderChoice.GEMINI,
        )
        // All five providers get a key made of "key-" plus their id, with CLAUDE as the active
        // provider.
        app.save(TutorSettings(provider = LlmProviderChoice.CLAUDE, apiKeys = keyed.associateWith { "key-${it.id}" }))
        val test = app.koin.get<TestTutorConnectionUseCase>()
        // The provider id serves as the assertion message, naming which provider failed.
        keyed.forEach { vendor -> assertEquals(TutorConnectionResult.Working, test(vendor), vendor.id) }
    }

    @Test
    fun `a provider without a key, and the on-device model without its runtime, say why`() = runBlocking {
        app.save(TutorSettings(provider = LlmProviderChoice.CLAUDE, apiKeys = mapOf(LlmProviderChoice.CLAUDE to "key")))
        val test = app.koin.get<TestTutorConnectionUseCase>()
        assertEquals(
            TutorConnectionResult.Failed("Add your ChatGPT API key under Settings, Tutor model, to use this."),
            test(LlmProviderChoice.OPENAI),
        )
        val local = test(LlmProviderChoice.LOCAL) as TutorConnectionResult.Failed
        // Only the start of the reason is fixed; the whole reason is shown if the check fails.
        assertTrue(local.reason.startsWith("This build doesn't include the runtime"), local.reason)
        val statuses = app.koin.get<LocalModelStore>().statuses.value.values
        // isNotEmpty keeps all() from passing on an empty collection.
        assertTrue(statuses.isNotEmpty() && statuses.all { it is LocalModelStatus.Unsupported }, "$statuses")
    }
}
