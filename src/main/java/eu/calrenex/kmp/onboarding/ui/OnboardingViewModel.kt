/*
 * Holds the onboarding answers in one state flow, which the UI reads, and moves through onboarding
 * steps as the learner continues, skips or goes back. Stored settings are collected from the start
 * and copied into the answers, so interface language and theme always show what is stored. The
 * name is copied from storage only until the learner types one. Interface language and theme
 * choices, the learner name and the final learning settings are written through use cases in
 * coroutines that are launched and not awaited.
 */
package eu.calrenex.kmp.onboarding.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import eu.calrenex.kmp.settings.domain.ObserveSettingsUseCase
import eu.calrenex.kmp.settings.domain.appearance.SetThemePreferenceUseCase
import eu.calrenex.kmp.settings.domain.appearance.ThemePreference
import eu.calrenex.kmp.settings.domain.language.InterfaceLanguage
import eu.calrenex.kmp.settings.domain.language.Language
import eu.calrenex.kmp.settings.domain.language.LanguageLevel
import eu.calrenex.kmp.settings.domain.language.ObserveOnboardingCompletedUseCase
import eu.calrenex.kmp.settings.domain.language.SetInterfaceLanguageUseCase
import eu.calrenex.kmp.settings.domain.language.SetLearningSettingsUseCase
import eu.calrenex.kmp.settings.domain.profile.SetLearnerNameUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.annotation.KoinViewModel

@KoinViewModel
class OnboardingViewModel internal constructor(
    observeOnboardingCompleted: ObserveOnboardingCompletedUseCase,
    observeSettings: ObserveSettingsUseCase,
    private val setLearnerName: SetLearnerNameUseCase,
    private val setLearningSettings: SetLearningSettingsUseCase,
    private val setInterfaceLanguage: SetInterfaceLanguageUseCase,
    private val setThemePreference: SetThemePreferenceUseCase,
    scope: CoroutineScope,
) : ViewModel(scope) {

    /**
     * Every handler changes the answers through update, so each change is applied to the latest
     * value; state exposes them read-only.
     */
    private val answers = MutableStateFlow(OnboardingUiState())
    internal val state: StateFlow<OnboardingUiState> = answers.asStateFlow()

    /**
     * True once the learner has typed a name on the name step.
     * Until then, settings emissions fill the name field.
     */
    private var isNameTyped = false

    /** Emits null while the flow has not emitted its first value. */
    val completed: StateFlow<Boolean?> = observeOnboardingCompleted()
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    init {
        // Mirrors the stored interface language, theme and (until the
        // learner types one) name into the answers.
        viewModelScope.launch {
            // Runs for the lifetime of viewModelScope, and each emission overwrites
            // interfaceLanguage and theme, so any local value for those two fields would be
            // replaced by the stored one.
            observeSettings().collect { settings ->
                answers.update { current ->
                    current.copy(
                        interfaceLanguage = settings.interfaceLanguage,
                        theme = settings.theme,
                        name = if (isNameTyped) current.name else settings.learnerName.orEmpty(),
                    )
                }
            }
        }
    }

    fun onNameChanged(name: String) {
        isNameTyped = true
        answers.update { it.copy(name = name) }
    }

    /**
     * For example, with source FR, choosing target FR clears the source to null, while choosing
     * target DE keeps FR.
     */
    fun onTargetSelected(language: Language) = answers.update { current ->
        current.copy(
            target = language,
            // A source equal to the new target is cleared.
            source = current.source.takeIf { it != null && it != language },
        )
    }

    fun onLevelSelected(level: LanguageLevel) = answers.update { it.copy(level = level) }

    fun onSourceSelected(language: Language) = answers.update { it.copy(source = language) }

    fun onInterfaceLanguageSelected(language: InterfaceLanguage) {
        // Re-selecting the current interface language writes nothing.
        if (language == answers.value.interfaceLanguage) return
        // The answers are not changed here; the new language shows up only when observeSettings
        // emits it.
        viewModelScope.launch { setInterfaceLanguage(language) }
    }

    fun onThemeSelected(preference: ThemePreference) {
        if (preference == answers.value.theme) return
        viewModelScope.launch { setThemePreference(preference) }
    }

    /**
     * Where previousStep is null, the state is returned unchanged, so going back from the first
     * step does nothing.
     */
    fun onBack() = answers.update { current ->
        current.previousStep?.let { current.copy(step = it) } ?: current
    }

    /** Advances (or completes) only when the current step allows it. */
    fun onContinue() {
        val current = answers.value
        if (!current.canContinue) return
        // The name is written only when continuing from the NAME step, so skipping that step
        // stores no name.
        if (current.step == OnboardingStep.NAME) rememberName(current.name)
        advance(current)
    }

    /** Advances (or completes) without checking whether the step allows it. */
    fun onSkip() = advance(answers.value)

    private fun advance(current: OnboardingUiState) {
        val next = current.nextStep
        // With no next step the step is left as it is, and the answers, converted by
        // toLearningSettings, are written instead.
        if (next == null) {
            val settings = current.toLearningSettings()
            viewModelScope.launch { setLearningSettings(settings) }
        } else {
            answers.update { it.copy(step = next) }
        }
    }

    private fun rememberName(name: String) {
        // Launched and not awaited, so onContinue advances at once without waiting for the write.
        viewModelScope.launch { setLearnerName(name) }
    }
}
