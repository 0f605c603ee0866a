package eu.calrenex.kmp.writing

import eu.calrenex.kmp.database.room.AppDatabase
import eu.calrenex.kmp.dictionary.data.module as dictionaryDataModule
import eu.calrenex.kmp.llm.providers.LlmCredentials
import eu.calrenex.kmp.settings.data.module as settingsDataModule
import eu.calrenex.kmp.settings.domain.tutor.SetTutorSettingsUseCase
import eu.calrenex.kmp.settings.domain.tutor.TutorSettings
import eu.calrenex.kmp.writing.data.module as writingDataModule
import eu.calrenex.kmp.writing.ui.module as writingUiModule
import java.nio.file.Path
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.koin.plugin.module.dsl.buildFactory

/**
 * The writing part of the app as its Koin modules join it (settings data with the database, the
 * writing data and UI modules, which bring the writing domain, the tutor models, vocabulary and
 * dictionary), on a database under a temporary home; view models get child scopes of one scope.
 */
class WritingApp(home: Path) : AutoCloseable {
    private val savedHome = System.getProperty("user.home")
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val app: KoinApplication

    init {
        System.setProperty("user.home", home.toString())
        val scopes = module {
            buildFactory(CoroutineScope::class, null) { CoroutineScope(scope.coroutineContext + SupervisorJob(scope.coroutineContext.job)) }
        }
        app = koinApplication {
            modules(
                eu.calrenex.kmp.settings.data.Di.settingsDataModule(),
                eu.calrenex.kmp.dictionary.data.Di.dictionaryDataModule(),
                eu.calrenex.kmp.writing.data.Di.writingDataModule(),
                eu.calrenex.kmp.writing.ui.Di.writingUiModule(),
                scopes,
            )
        }
    }

    val koin: Koin get() = app.koin

    /** Saves [tutor] as the settings screen does and waits until the tutor models have read it. */
    fun save(tutor: TutorSettings) = runBlocking {
        koin.get<SetTutorSettingsUseCase>()(tutor)
        val credentials = koin.get<LlmCredentials>()
        withTimeout(5_000) { while (credentials.activeProvider != tutor.provider.id) delay(10) }
    }

    override fun close() {
        scope.cancel()
        koin.get<AppDatabase>().close()
        app.close()
        System.setProperty("user.home", savedHome)
        System.clearProperty("arty.hostOverrides")
    }
}
