/*
 * Holds composable lambdas for the shared UI: the app content, the shell, and the shell placed
 * behind OnboardingGate.
 */
package eu.calrenex.kmp.arty

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.onboarding.ui.OnboardingGate

internal object ComposableSingletonsAppUiKt {

    @JvmField
    internal val appUiContent: @Composable () -> Unit = { AppUiContent() }

    @JvmField
    internal val shell: @Composable () -> Unit = { AppShell() }

    /**
     * Hands shell to OnboardingGate as its content rather than composing it directly.
     */
    @JvmField
    internal val onboardingThenShell: @Composable () -> Unit = {
        OnboardingGate(content = shell)
    }
}
