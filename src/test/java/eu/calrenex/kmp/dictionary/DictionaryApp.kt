package eu.calrenex.kmp.dictionary

import eu.calrenex.kmp.dictionary.data.module as dictionaryDataModule
import eu.calrenex.kmp.dictionary.domain.settings.DictionarySettings
import eu.calrenex.kmp.dictionary.domain.settings.SetDictionarySettingsUseCase
import eu.calrenex.kmp.dictionary.ui.module as dictionaryUiModule
import eu.calrenex.kmp.llm.providers.LlmCredentials
import eu.calrenex.kmp.settings.data.module as settingsDataModule
import eu.calrenex.kmp.settings.domain.tutor.LlmProviderChoice
import eu.calrenex.kmp.settings.domain.tutor.SetTutorSettingsUseCase
import eu.calrenex.kmp.settings.domain.tutor.TutorSettings
import eu.calrenex.kmp.vocabulary.data.module as vocabularyDataModule
import eu.calrenex.kmp.vocabulary.ui.module as vocabularyUiModule
import java.nio.file.Path
import kotlin.time.Clock
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.koin.plugin.module.dsl.buildFactory
import org.koin.plugin.module.dsl.buildSingle

/**
 * The dictionary and vocabulary part of the app as its Koin modules join them (dictionary data and
 * ui, vocabulary data and ui, settings data, with the database, network and tutor models they bring),
 * on a database under a temporary home, with the dictionary [sources] stored before anything reads
 * them. [hosts] sends fixed hosts to stand-ins through the app's host-override setting.
 */
class DictionaryApp(home: Path, sources: DictionarySettings, hosts: Map<String, String> = emptyMap()) : AutoCloseable {
    private val savedHome = System.getProperty("user.home")
    private val app: KoinApplication
    val koin: Koin get() = app.koin

    init {
        System.setProperty("user.home", home.toString())
        // Each host pair is written as key=value, and the pairs are joined by commas. An empty map
        // sets an empty string.
        System.setProperty("arty.hostOverrides", hosts.entries.joinToString(",") { "${it.key}=${it.value}" })
        // What the app module (arty) provides to every feature.
        val shell = module {
            // The real system clock, unlike the fixed clocks in the other tests.
            buildSingle(Clock::class, null, { Clock.System })
            buildSingle(CoroutineDispatcher::class, null, { Dispatchers.Default })
            // A factory, so each get builds its own scope with its own SupervisorJob.
            buildFactory(CoroutineScope::class, null) { CoroutineScope(SupervisorJob() + Dispatchers.Default) }
        }
        // Eager instances wait until the dictionary sources are stored, so nothing reads the
        // settings before them.
        app = koinApplication(createEagerInstances = false) {
            modules(
                eu.calrenex.kmp.settings.data.Di.settingsDataModule(),
                eu.calrenex.kmp.dictionary.data.Di.dictionaryDataModule(),
                eu.calrenex.kmp.dictionary.ui.Di.dictionaryUiModule(),
                eu.calrenex.kmp.vocabulary.data.Di.vocabularyDataModule(),
                eu.calrenex.kmp.vocabulary.ui.Di.vocabularyUiModule(),
                shell,
            )
        }
        runBlocking { koin.get<SetDictionarySettingsUseCase>()(sources) }
        // Only now are the eager singletons built, after the sources are in place.
        app.createEagerInstances()
    }

    /** Saves a tutor model (Claude, with a key) as the settings screen does, and waits until it is in use. */
    fun useTutorModel() = runBlocking {
        koin.get<SetTutorSettingsUseCase>()(TutorSettings(provider = LlmProviderChoice.CLAUDE, apiKeys = mapOf(LlmProviderChoice.CLAUDE to "key")))
        val credentials = koin.get<LlmCredentials>()
        // Polls every 10 ms for up to five seconds, until the saved provider is the active one.
        withTimeout(5_000) { while (credentials.activeProvider != LlmProviderChoice.CLAUDE.id) delay(10) }
    }

    override fun close() {
        app.close()
        System.setProperty("user.home", savedHome)
        // Cleared, not restored, so later code never sees this test's host pairs.
        System.clearProperty("arty.hostOverrides")
    }
}
