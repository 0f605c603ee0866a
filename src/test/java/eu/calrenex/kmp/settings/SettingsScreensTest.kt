/*
 * Checks the settings screens' view models end to end. Each test takes a view model from a fresh
 * SettingsApp on a temp home, fires its selection handlers, and then waits both for the view
 * model's state and for the stored row through awaitRow. The writes land asynchronously, so the
 * tests wait with 10-second timeouts instead of reading right after each call. Stored values are
 * lower-case forms, for example SPANISH becomes "spanish" and B2 becomes "b2".
 */
package eu.calrenex.kmp.settings

import eu.calrenex.kmp.settings.domain.appearance.ThemePreference
import eu.calrenex.kmp.settings.domain.language.InterfaceLanguage
import eu.calrenex.kmp.settings.domain.language.Language
import eu.calrenex.kmp.settings.domain.language.LanguageLevel
import eu.calrenex.kmp.settings.domain.language.LearningSettings
import eu.calrenex.kmp.settings.ui.appearance.AppearanceViewModel
import eu.calrenex.kmp.settings.ui.language.InterfaceLanguageViewModel
import eu.calrenex.kmp.settings.ui.language.LanguageSettingsViewModel
import eu.calrenex.kmp.settings.ui.personalisation.PersonalisationViewModel
import eu.calrenex.kmp.voiceaudio.settings.EndOfTurn
import eu.calrenex.kmp.voiceaudio.tts.voice.TTSVoice
import java.nio.file.Path
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

/** The Languages, Personalisation, Appearance and App language screens' view models as the settings module joins them. */
class SettingsScreensTest {
    @TempDir
    lateinit var home: Path

    private val app by lazy { SettingsApp(home) }

    @AfterEach
    fun stop() = app.close()

    @Test
    fun `target, source and level chosen on the Languages screen are stored`() = runBlocking {
        val languages = app.koin.get<LanguageSettingsViewModel>()
        languages.onTargetLanguageSelected(Language.SPANISH)
        languages.onLevelSelected(LanguageLevel.B2)
        languages.onSourceLanguageSelected(Language.GERMAN)
        val expected = LearningSettings(Language.SPANISH, Language.GERMAN, LanguageLevel.B2)
        // The three handlers may update the state after they return, so this waits until the full
        // LearningSettings matches, failing after 10 seconds.
        withTimeout(10_000) { languages.state.first { it.learning == expected } }
        app.awaitRow("learning_target_language", "spanish")
        app.awaitRow("learning_source_language", "german")
        app.awaitRow("learning_level", "b2")
    }

    @Test
    fun `choosing the explaining language as the target swaps the two`() = runBlocking {
        val languages = app.koin.get<LanguageSettingsViewModel>()
        // The expected result, target ENGLISH with source GERMAN, shows the source English and
        // target German swapping places. That swap is already visible in state.value with no wait,
        // although the stored row still has to be awaited.
        languages.onTargetLanguageSelected(Language.ENGLISH)
        assertEquals(LearningSettings(Language.ENGLISH, Language.GERMAN), languages.state.value.learning)
        app.awaitRow("learning_source_language", "german")
    }

    @Test
    fun `name, voice and end of turn chosen on the Personalisation screen are stored`() = runBlocking {
        val personalisation = app.koin.get<PersonalisationViewModel>()
        // The surrounding spaces are dropped in the stored row ("Ada") but kept in the screen
        // state, as the last assertion checks.
        personalisation.onLearnerNameChanged(" Ada ")
        app.awaitRow("learner_name", "Ada")
        personalisation.onVoiceSelected(TTSVoice.MALE)
        // Each choice is awaited in the state before the next is made, so the second write does
        // not race the first.
        withTimeout(10_000) { personalisation.state.first { it.voice == TTSVoice.MALE } }
        personalisation.onEndOfTurnSelected(EndOfTurn.PATIENT)
        withTimeout(10_000) { personalisation.state.first { it.endOfTurn == EndOfTurn.PATIENT } }
        app.awaitRow("audio_voice", "male")
        // End of turn is stored as a silence length in milliseconds: PATIENT is expected as
        // "8000".
        app.awaitRow("audio_end_of_turn_silence_ms", "8000")
        assertEquals(" Ada ", personalisation.state.value.learnerName)
    }

    @Test
    fun `the theme and the app language chosen are stored`() = runBlocking {
        val appearance = app.koin.get<AppearanceViewModel>()
        val appLanguage = app.koin.get<InterfaceLanguageViewModel>()
        appearance.onThemeSelected(ThemePreference.DARK)
        appLanguage.onInterfaceLanguageSelected(InterfaceLanguage.GERMAN)
        // Both waits share a single 10-second budget.
        withTimeout(10_000) {
            appearance.state.first { it.theme == ThemePreference.DARK }
            appLanguage.state.first { it == InterfaceLanguage.GERMAN }
        }
        app.awaitRow("theme", "dark")
        app.awaitRow("interface_language", "german")
    }
}
