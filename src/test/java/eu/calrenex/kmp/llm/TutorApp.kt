package eu.calrenex.kmp.llm

import eu.calrenex.kmp.llm.providers.LlmCredentials
import eu.calrenex.kmp.settings.data.module as settingsDataModule
import eu.calrenex.kmp.settings.domain.tutor.SetTutorSettingsUseCase
import eu.calrenex.kmp.settings.domain.tutor.TutorSettings
import java.nio.file.Path
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.module.Module
import org.koin.dsl.koinApplication

/** The vendors' hosts, each sent to [baseUrl] through the app's host-override setting. */
fun pointVendorsAt(baseUrl: String) {
    val hosts = listOf(
        "api.openai.com", "api.deepseek.com", "api.mistral.ai", "api.anthropic.com", "generativelanguage.googleapis.com",
    )
    // This replaces the whole override setting, including any other host set in it.
    System.setProperty("arty.hostOverrides", hosts.joinToString(",") { "$it=$baseUrl" })
}

/**
 * The tutor-model part of the app as its Koin modules join it (settings data, which brings the
 * settings use cases, the database, Firestore and the HTTP client, and the tutor models), on a
 * database under a temporary home; [features] adds the modules of the parts that use the tutor.
 */
class TutorApp(home: Path, features: List<Module> = emptyList()) : AutoCloseable {
    /**
     * Read before the override below, so close can restore it.
     */
    private val savedHome = System.getProperty("user.home")
    private val app: KoinApplication

    init {
        // Set before the Koin modules start, so the database lands under the temporary home.
        System.setProperty("user.home", home.toString())
        app = koinApplication { modules(listOf(eu.calrenex.kmp.settings.data.Di.settingsDataModule(), Di.module()) + features) }
    }

    val koin: Koin get() = app.koin

    /**
     * Saves [tutor] as the settings screen does, before anything has read the credentials, and
     * waits until the credentials have read it (their first reading is the whole saved table).
     */
    fun save(tutor: TutorSettings) = runBlocking {
        koin.get<SetTutorSettingsUseCase>()(tutor)
        val credentials = koin.get<LlmCredentials>()
        // Polls every 10 ms, for up to five seconds, until the credentials report the saved
        // provider.
        withTimeout(5_000) { while (credentials.activeProvider != tutor.provider.id) delay(10) }
    }

    override fun close() {
        app.close()
        System.setProperty("user.home", savedHome)
        // Cleared so the next test starts with no host overrides.
        System.clearProperty("arty.hostOverrides")
    }
}
