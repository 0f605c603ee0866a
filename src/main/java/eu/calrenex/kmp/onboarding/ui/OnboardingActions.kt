/*
 * Groups nine onboarding event callbacks into one value marked @Immutable, so they travel together
 * as a single object.
 */
package eu.calrenex.kmp.onboarding.ui

import androidx.compose.runtime.Immutable
import eu.calrenex.kmp.settings.domain.appearance.ThemePreference
import eu.calrenex.kmp.settings.domain.language.InterfaceLanguage
import eu.calrenex.kmp.settings.domain.language.Language
import eu.calrenex.kmp.settings.domain.language.LanguageLevel

/**
 * Each callback defaults to a no-op, so a caller sets only the handlers it needs and unset events
 * are ignored.
 */
@Immutable data class OnboardingActions(
    val onNameChanged: (String) -> Unit = {},
    val onTargetSelected: (Language) -> Unit = {},
    val onLevelSelected: (LanguageLevel) -> Unit = {},
    val onSourceSelected: (Language) -> Unit = {},
    val onInterfaceLanguageSelected: (InterfaceLanguage) -> Unit = {},
    val onThemeSelected: (ThemePreference) -> Unit = {},
    val onBack: () -> Unit = {},
    val onContinue: () -> Unit = {},
    val onSkip: () -> Unit = {},
)
