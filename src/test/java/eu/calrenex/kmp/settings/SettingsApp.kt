package eu.calrenex.kmp.settings

import eu.calrenex.kmp.database.room.AppDatabase
import eu.calrenex.kmp.database.room.settings.AppSettingsDao
import java.nio.file.Path
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.jupiter.api.Assertions.fail
import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.koin.plugin.module.dsl.buildFactory
import eu.calrenex.kmp.llm.Di as LlmDi
import eu.calrenex.kmp.llm.module as llmModule
import eu.calrenex.kmp.onboarding.ui.Di as OnboardingUiDi
import eu.calrenex.kmp.onboarding.ui.module as onboardingUiModule
import eu.calrenex.kmp.settings.data.Di as SettingsDataDi
import eu.calrenex.kmp.settings.data.module as settingsDataModule
import eu.calrenex.kmp.settings.ui.Di as SettingsUiDi
import eu.calrenex.kmp.settings.ui.module as settingsUiModule

/**
 * The onboarding and settings screens' modules as the app joins them (with settings data, the
 * database, Firestore and the tutor models), on a database under a temporary home; each view model
 * gets its own scope, as the app's module gives it.
 */
class SettingsApp(home: Path) : AutoCloseable {
    /**
     * Kept to be put back in close.
     */
    private val savedHome = System.getProperty("user.home")
    private val app: KoinApplication
    private val viewModelScopes = mutableListOf<CoroutineScope>()
    val koin: Koin get() = app.koin

    init {
        // Set before the modules are built, so the database they open lands under the temporary
        // home.
        System.setProperty("user.home", home.toString())
        val scopes = module {
            // Each scope is recorded so that close can cancel and join it.
            buildFactory(CoroutineScope::class, null) { CoroutineScope(SupervisorJob() + Dispatchers.Default).also(viewModelScopes::add) }
        }
        app = koinApplication {
            modules(
                SettingsDataDi.settingsDataModule(), LlmDi.llmModule(), OnboardingUiDi.onboardingUiModule(),
                SettingsUiDi.settingsUiModule(), scopes,
            )
        }
    }

    /** Waits until the settings table holds [key] = [value]. */
    fun awaitRow(key: String, value: String): Unit = runBlocking {
        val rows = koin.get<AppSettingsDao>().observeAll()
        // On timeout the failure lists the rows actually stored.
        withTimeoutOrNull(10_000) { rows.first { all -> all.any { it.key == key && it.value == value } } }
            ?: fail("$key is not $value: ${rows.first().map { it.key to it.value }}")
    }

    override fun close() {
        // The view models' writes finish before the database closes.
        runBlocking { viewModelScopes.forEach { it.coroutineContext.job.cancelAndJoin() } }
        // After the scopes are joined, and before Koin goes away with the database instance.
        koin.get<AppDatabase>().close()
        app.close()
        // Restored last, once nothing uses the temporary home.
        System.setProperty("user.home", savedHome)
    }
}
