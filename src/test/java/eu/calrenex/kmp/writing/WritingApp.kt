package eu.calrenex.kmp.writing

import eu.calrenex.kmp.database.room.AppDatabase
import eu.calrenex.kmp.dictionary.data.module as dictionaryDataModule
import eu.calrenex.kmp.llm.providers.LlmCredentials
import eu.calrenex.kmp.settings.data.module as settingsDataModule
import eu.calrenex.kmp.settings.domain.tutor.SetTutorSettingsUseCase
import eu.calrenex.kmp.settings.domain.tutor.TutorSettings
import eu.calrenex.kmp.vocabulary.data.module as vocabularyDataModule
import eu.calrenex.kmp.writing.data.module as writingDataModule
import eu.calrenex.kmp.writing.ui.module as writingUiModule
import java.nio.file.Path
import kotlin.time.Clock
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.koin.plugin.module.dsl.buildFactory
import org.koin.plugin.module.dsl.buildSingle

/**
 * The writing part of the app as its Koin modules join it (settings data with the database, the
 * writing data and UI modules, which bring the writing domain, the tutor models, the vocabulary and
 * dictionary domains, and the vocabulary and dictionary data behind them), on a database under a
 * temporary home; what the app module provides besides, with view models on child scopes of one scope.
 */
class WritingApp(home: Path) : AutoCloseable {
    /**
     * Restored in close(), because the home is changed for the whole JVM.
     */
    private val savedHome = System.getProperty("user.home")
    /**
     * Parent of every scope the app hands out, so close() can cancel all view-model work at once.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val app: KoinApplication

    init {
        System.setProperty("user.home", home.toString())
        val shell = module {
            buildSingle(Clock::class, null, { Clock.System })
            buildSingle(CoroutineDispatcher::class, null, { Dispatchers.Default })
            // Each scope gets its own SupervisorJob under the shared job. A failure stays in that
            // scope, while cancelling the shared job still ends them all.
            buildFactory(CoroutineScope::class, null) { CoroutineScope(scope.coroutineContext + SupervisorJob(scope.coroutineContext.job)) }
        }
        app = koinApplication {
            modules(
                eu.calrenex.kmp.settings.data.Di.settingsDataModule(),
                eu.calrenex.kmp.dictionary.data.Di.dictionaryDataModule(),
                eu.calrenex.kmp.vocabulary.data.Di.vocabularyDataModule(),
                eu.calrenex.kmp.writing.data.Di.writingDataModule(),
                eu.calrenex.kmp.writing.ui.Di.writingUiModule(),
                shell,
            )
        }
    }

    val koin: Koin get() = app.koin

    /** Saves [tutor] as the settings screen does and waits until the tutor models have read it. */
    fun save(tutor: TutorSettings) = runBlocking {
        koin.get<SetTutorSettingsUseCase>()(tutor)
        val credentials = koin.get<LlmCredentials>()
        // Polls every 10 ms. withTimeout throws if the models have not switched provider within 5
        // s.
        withTimeout(5_000) { while (credentials.activeProvider != tutor.provider.id) delay(10) }
    }

    override fun close() {
        // The view models' work ends before the database closes under it.
        runBlocking { scope.coroutineContext.job.cancelAndJoin() }
        // The database is closed explicitly before Koin is torn down.
        koin.get<AppDatabase>().close()
        app.close()
        System.setProperty("user.home", savedHome)
        // Cleared so no host override outlives the test.
        System.clearProperty("arty.hostOverrides")
    }
}
