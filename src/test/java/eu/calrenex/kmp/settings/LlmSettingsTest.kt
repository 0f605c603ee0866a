/*
 * Drives LlmSettingsViewModel against the local HTTP server held in standIn. pointVendorsAt
 * directs the providers to that server's loopback port before SettingsApp builds the modules. Each
 * choice is checked in two places: as a settings row through awaitRow, and in LlmCredentials,
 * which the tutor models read. The credentials must catch up with the table before
 * onTestConnection is called, or the connection test would run with an older key.
 */
package eu.calrenex.kmp.settings

import eu.calrenex.kmp.llm.pointVendorsAt
import eu.calrenex.kmp.llm.providers.LlmCredentials
import eu.calrenex.kmp.llm.providers.LlmProvider
import eu.calrenex.kmp.llm.ui.TutorConnectionState
import eu.calrenex.kmp.settings.domain.tutor.LlmProviderChoice
import eu.calrenex.kmp.settings.domain.tutor.TutorTask
import eu.calrenex.kmp.settings.ui.llm.LlmSettingsViewModel
import eu.calrenex.kmp.stubs.startTutorModelStandIn
import java.nio.file.Path
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

/** The LLM settings screen's view model, against the tutor-model stand-in. */
class LlmSettingsTest {
    @TempDir
    lateinit var home: Path

    /**
     * Started when the test instance is built, so each test has its own server; stop shuts it down
     * with zero delay.
     */
    private val standIn = startTutorModelStandIn()
    private lateinit var app: SettingsApp

    @BeforeEach
    fun start() {
        // Set before SettingsApp is built, so the modules see the local port from the start.
        pointVendorsAt("http://127.0.0.1:${standIn.address.port}")
        app = SettingsApp(home)
    }

    @AfterEach
    fun stop() {
        app.close()
        standIn.stop(0)
        // A system property is global to the JVM, so it is cleared after each test.
        System.clearProperty("arty.hostOverrides")
    }

    @Test
    fun `provider, model and key chosen are stored, and the connection test answers`() = runBlocking {
        val llm = app.koin.get<LlmSettingsViewModel>()
        llm.onProviderSelected(LlmProviderChoice.OPENAI)
        llm.onModelSelected("gpt-5-mini")
        llm.onApiKeyChanged("o-key")
        // Turning on per-feature models lets translation use its own model, stored in its own
        // tutor_task_translation_model row beside the main model.
        llm.onPerFeatureModelsChanged(true)
        llm.onTaskProviderSelected(TutorTask.TRANSLATION, LlmProviderChoice.OPENAI)
        llm.onTaskModelSelected(TutorTask.TRANSLATION, "gpt-5-nano")
        app.awaitRow("tutor_task_translation_model", "gpt-5-nano")
        listOf("tutor_provider" to "openai", "tutor_openai_api_key" to "o-key", "tutor_openai_model" to "gpt-5-mini")
            .forEach { (key, value) -> app.awaitRow(key, value) }
        // The connection test reads the credentials, so the test waits until they hold the new
        // key.
        awaitCredentials("o-key")

        llm.onTestConnection()
        val answered = withTimeout(20_000) { llm.state.first { it.connection != TutorConnectionState.Testing }.connection }
        // Any state other than Testing ends the wait, and Working is expected because the local
        // server answers.
        assertEquals(TutorConnectionState.Working, answered)
    }

    @Test
    fun `a cleared key makes the connection test say what is missing`() = runBlocking {
        val llm = app.koin.get<LlmSettingsViewModel>()
        llm.onProviderSelected(LlmProviderChoice.OPENAI)
        llm.onApiKeyChanged("o-key")
        awaitCredentials("o-key")
        llm.onClearApiKey()
        // Clearing the key stores an empty string rather than deleting the row, so awaitRow looks
        // for a row whose value is empty.
        app.awaitRow("tutor_openai_api_key", "")
        awaitCredentials("")

        llm.onTestConnection()
        val failed = withTimeout(20_000) { llm.state.first { it.connection is TutorConnectionState.Failed }.connection }
        // The failure names the missing key instead of reporting a network error.
        assertEquals(TutorConnectionState.Failed("Add your ChatGPT API key under Settings, Tutor model, to use this."), failed)
    }

    /** The tutor models read the stored key through the credentials, which follow the settings table. */
    private suspend fun awaitCredentials(key: String) {
        val credentials = app.koin.get<LlmCredentials>()
        withTimeout(10_000) {
            // Polls every 10 ms because activeProvider and apiKey are read directly rather than
            // awaited, until openai is active with the expected key.
            while (credentials.activeProvider != "openai" || credentials.apiKey(LlmProvider.OPENAI) != key) delay(10)
        }
    }
}
