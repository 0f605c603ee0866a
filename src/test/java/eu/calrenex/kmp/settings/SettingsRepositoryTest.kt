/*
 * Checks that the settings repository splits each settings group into separate key and value rows
 * of the settings table and reassembles them into one AppSettings. Writes go through
 * SettingsRepository. Reads come either from its observed settings flow or straight from the rows
 * through AppSettingsDao. Each test gets a fresh TutorApp on its own JUnit temp directory, which
 * is closed after the test.
 */
package eu.calrenex.kmp.settings

import eu.calrenex.kmp.database.room.settings.AppSettingDto
import eu.calrenex.kmp.database.room.settings.AppSettingsDao
import eu.calrenex.kmp.llm.TutorApp
import eu.calrenex.kmp.settings.domain.AppSettings
import eu.calrenex.kmp.settings.domain.SettingsRepository
import eu.calrenex.kmp.settings.domain.appearance.ThemePreference
import eu.calrenex.kmp.settings.domain.language.Language
import eu.calrenex.kmp.settings.domain.language.LanguageLevel
import eu.calrenex.kmp.settings.domain.language.LearningSettings
import eu.calrenex.kmp.settings.domain.tutor.LlmProviderChoice
import eu.calrenex.kmp.settings.domain.tutor.TutorSettings
import eu.calrenex.kmp.settings.domain.tutor.TutorTask
import java.nio.file.Path
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

/** The settings rows through the app's repository and the real settings table. */
class SettingsRepositoryTest {
    @TempDir
    lateinit var home: Path

    private val app by lazy { TutorApp(home) }

    @AfterEach
    fun stop() = app.close()

    @Test
    fun `each settings group is written to its rows and read back whole`() = runBlocking {
        val repository = app.koin.get<SettingsRepository>()
        val tutor = TutorSettings(
            provider = LlmProviderChoice.GEMINI,
            apiKeys = mapOf(LlmProviderChoice.GEMINI to "g-key", LlmProviderChoice.OPENAI to "o-key"),
            models = mapOf(LlmProviderChoice.GEMINI to "gemini-3.6-flash"),
            taskProviders = mapOf(TutorTask.WRITING_FEEDBACK to LlmProviderChoice.OPENAI),
            taskModels = mapOf(TutorTask.WRITING_FEEDBACK to "gpt-5-mini"),
            perFeatureModels = true,
        )
        val learning = LearningSettings(Language.ENGLISH, Language.GERMAN, LanguageLevel.B2)
        repository.setTutorSettings(tutor)
        repository.setLearningSettings(learning)
        repository.setThemePreference(ThemePreference.DARK)
        repository.setSidebarExpanded(false)
        // The name is stored trimmed: "  Ada " is expected to read back as "Ada".
        repository.setLearnerName("  Ada ")

        val expected = AppSettings(theme = ThemePreference.DARK, tutor = tutor, sidebarExpanded = false, learnerName = "Ada", learning = learning)
        assertEquals(expected, repository.observeSettings().first())
        // The raw rows are checked as well. The OpenAI key keeps its own row even though Gemini is
        // the chosen provider, and the per-task provider is stored as the lower-case value
        // "openai".
        val rows = app.koin.get<AppSettingsDao>().observeAll().first()
        assertTrue(AppSettingDto("tutor_openai_api_key", "o-key") in rows, "$rows")
        assertTrue(AppSettingDto("tutor_task_writing_feedback_provider", "openai") in rows, "$rows")
    }

    @Test
    fun `a cleared key and an unknown provider read back as unset`() = runBlocking {
        val repository = app.koin.get<SettingsRepository>()
        // Setting a blank key through withApiKey counts as clearing it, so the only key given is
        // gone again before it is saved.
        repository.setTutorSettings(TutorSettings(apiKeys = mapOf(LlmProviderChoice.CLAUDE to "c-key")).withApiKey(LlmProviderChoice.CLAUDE, " "))
        // A provider value no choice matches is written directly to the row, bypassing the
        // repository. Reading must then fall back to the defaults rather than fail, so the whole
        // tutor group equals TutorSettings().
        app.koin.get<AppSettingsDao>().put(AppSettingDto("tutor_provider", "no-such-vendor"))
        assertEquals(TutorSettings(), repository.observeSettings().first().tutor)
    }
}
