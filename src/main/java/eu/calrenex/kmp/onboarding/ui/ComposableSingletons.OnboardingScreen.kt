/*
 * Holds four composable sample lambdas, each rendering OnboardingContent with a fixed
 * OnboardingUiState and a default OnboardingActions. Each later sample fills in more fields than
 * the one before it.
 */
package eu.calrenex.kmp.onboarding.ui

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.settings.domain.language.Language
import eu.calrenex.kmp.settings.domain.language.LanguageLevel

/**
 * Uses every OnboardingUiState default, so the step shown is whatever that default step is.
 */
internal val OnboardingScreen_Empty_Preview: @Composable () -> Unit = {
    OnboardingContent(
        state = OnboardingUiState(),
        actions = OnboardingActions(),
    )
}

/**
 * Sets the name and target language only; level and interface language keep their defaults.
 */
internal val OnboardingScreen_TargetStep_Preview: @Composable () -> Unit = {
    OnboardingContent(
        state = OnboardingUiState(
            step = OnboardingStep.TARGET,
            learnerName = "Alex",
            targetLanguage = Language.GERMAN,
        ),
        actions = OnboardingActions(),
    )
}

/**
 * Same as the TARGET sample plus level B1.
 */
internal val OnboardingScreen_LevelStep_Preview: @Composable () -> Unit = {
    OnboardingContent(
        state = OnboardingUiState(
            step = OnboardingStep.LEVEL,
            learnerName = "Alex",
            targetLanguage = Language.GERMAN,
            languageLevel = LanguageLevel.B1,
        ),
        actions = OnboardingActions(),
    )
}

/**
 * Carries every field the earlier samples set, plus English as interface language.
 */
internal val OnboardingScreen_ThemeStep_Preview: @Composable () -> Unit = {
    OnboardingContent(
        state = OnboardingUiState(
            step = OnboardingStep.THEME,
            learnerName = "Alex",
            targetLanguage = Language.GERMAN,
            languageLevel = LanguageLevel.B1,
            interfaceLanguage = Language.ENGLISH,
        ),
        actions = OnboardingActions(),
    )
}
