package eu.calrenex.kmp.arty

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import dev.nucleusframework.application.NucleusApplicationScope
import eu.calrenex.kmp.settings.domain.appearance.ObserveThemePreferenceUseCase
import eu.calrenex.kmp.settings.domain.appearance.ThemePreference
import org.koin.compose.koinInject

/** The application: the themed main window, whose close exits the program. */
@Composable
fun NucleusApplicationScope.App() = ComposableSingletonsAppJvmKt.themedApplication(this)

/** The app theme in the appearance the learner stored (the system's until one is chosen). */
@Composable
fun AppUiTheme(content: @Composable () -> Unit) {
    val observeTheme = koinInject<ObserveThemePreferenceUseCase>()
    // Keyed on the use case, the flow is made once per instance instead of on each recomposition,
    // which would restart collection.
    val themeFlow = remember(observeTheme) { observeTheme() }
    // Until the flow first emits, the theme is ThemePreference.DEFAULT, so the first frame is
    // drawn with it.
    val theme by themeFlow.collectAsState(ThemePreference.DEFAULT)
    val darkTheme = when (theme) {
        ThemePreference.SYSTEM -> isSystemInDarkTheme()
        ThemePreference.LIGHT -> false
        ThemePreference.DARK -> true
    }
    AppTheme(darkTheme = darkTheme, content = content)
}

/**
 * The window's content: the onboarding wizard until it is finished, then the shell, in the
 * interface language the learner chose.
 */
@Composable
fun AppUiContent() = InterfaceLanguageGate(content = ComposableSingletonsAppUiKt.onboardingThenShell)
