/*
 * Drives the onboarding wizard from start to finish through three view models resolved from
 * SettingsApp's Koin. OnboardingViewModel owns the steps and the completed flag, and each of its
 * onContinue calls moves the wizard one step on. The audio and tutor view models only take the
 * answers given on their own steps. Results are checked as rows in the settings table through
 * awaitRow, which waits for a matching row because the view models write on their own scopes and
 * not at once.
 */
package eu.calrenex.kmp.onboarding

import eu.calrenex.kmp.onboarding.ui.OnboardingAudioViewModel
import eu.calrenex.kmp.onboarding.ui.OnboardingTutorViewModel
import eu.calrenex.kmp.onboarding.ui.OnboardingViewModel
import eu.calrenex.kmp.settings.SettingsApp
import eu.calrenex.kmp.settings.domain.appearance.ThemePreference
import eu.calrenex.kmp.settings.domain.language.InterfaceLanguage
import eu.calrenex.kmp.settings.domain.language.Language
import eu.calrenex.kmp.settings.domain.language.LanguageLevel
import eu.calrenex.kmp.settings.domain.tutor.LlmProviderChoice
import eu.calrenex.kmp.voiceaudio.audio.input.AudioInputSource
import eu.calrenex.kmp.voiceaudio.tts.voice.TTSVoice
import java.nio.file.Path
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

/** The onboarding wizard, walked through its view models as the onboarding module joins them. */
class OnboardingTest {
    @TempDir
    lateinit var home: Path

    /**
     * Lazy, so the temporary directory is injected before SettingsApp points user.home at it. If a
     * test never touched the app, stop still builds it in order to close it.
     */
    private val app by lazy { SettingsApp(home) }

    @AfterEach
    fun stop() = app.close()

    @Test
    fun `the wizard walked to the end writes the settings rows and marks onboarding complete`() = runBlocking {
        val wizard = app.koin.get<OnboardingViewModel>()
        val audio = app.koin.get<OnboardingAudioViewModel>()
        val tutor = app.koin.get<OnboardingTutorViewModel>()
        // A fresh home starts with onboarding not complete. The wait skips past null so that
        // completed is read only after it holds a real value.
        assertEquals(false, withTimeout(10_000) { wizard.completed.first { it != null } })

        // Each call before onContinue answers the step currently shown, in the order name, target,
        // level, source, interface language, voice, input, tutor and theme. If the view model's
        // steps are reordered, this walk breaks.
        wizard.onNameChanged("Ada")
        wizard.onContinue()
        wizard.onTargetSelected(Language.GERMAN)
        wizard.onContinue()
        wizard.onLevelSelected(LanguageLevel.B1)
        wizard.onContinue()
        wizard.onSourceSelected(Language.ENGLISH)
        wizard.onContinue()
        wizard.onInterfaceLanguageSelected(InterfaceLanguage.GERMAN)
        wizard.onContinue()
        // The voice, input and tutor answers go to their own view models, yet the wizard's
        // onContinue is still what moves past those steps.
        audio.onVoiceSelected(TTSVoice.MALE)
        wizard.onContinue()
        audio.onInputSelected(AudioInputSource(id = "hw:1", label = "USB Mic"))
        wizard.onContinue()
        tutor.onProviderSelected(LlmProviderChoice.GEMINI)
        tutor.onApiKeyChanged("g-key")
        wizard.onContinue()
        wizard.onThemeSelected(ThemePreference.DARK)
        // Completed is still false on the last step: choosing the theme alone does not complete
        // the wizard, only the final onContinue does.
        assertFalse(wizard.completed.value!!)
        wizard.onContinue()

        assertEquals(true, withTimeout(10_000) { wizard.completed.first { it == true } })
        // Stored values are the enums in lower case, for example B1 as b1 and GEMINI as gemini.
        // The audio input is stored by its id, hw:1, not by its label.
        listOf(
            "learner_name" to "Ada", "learning_target_language" to "german", "learning_level" to "b1",
            "learning_source_language" to "english", "interface_language" to "german", "audio_voice" to "male",
            "audio_input" to "hw:1", "tutor_provider" to "gemini", "tutor_gemini_api_key" to "g-key", "theme" to "dark",
        ).forEach { (key, value) -> app.awaitRow(key, value) }
    }

    @Test
    fun `the name step does not continue without a name, and skipping the last step still completes`() = runBlocking {
        val wizard = app.koin.get<OnboardingViewModel>()
        wizard.onNameChanged("   ")
        wizard.onContinue()
        // A name of spaces only counts as no name, so the wizard stays on the NAME step. The step
        // is compared by its enum name.
        assertEquals("NAME", wizard.state.value.step.name)
        // Nine skips take the wizard from the name step to completion, matching the nine
        // onContinue calls of the full walk.
        repeat(9) { wizard.onSkip() }
        assertEquals(true, withTimeout(10_000) { wizard.completed.first { it == true } })
        // Even with every step skipped, the level row is written with a1 rather than left absent.
        app.awaitRow("learning_level", "a1")
    }
}
