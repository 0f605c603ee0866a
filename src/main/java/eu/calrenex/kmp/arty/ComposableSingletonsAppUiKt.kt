package eu.calrenex.kmp.arty

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.onboarding.ui.OnboardingGate

/**
 * Each composable lambda is held once in a field, so every use passes the same instance and
 * callers can skip recomposition.
 */
internal object ComposableSingletonsAppUiKt {

    @JvmField
    internal val lambda1800909663: @Composable () -> Unit = { AppUiContent() }

    @JvmField
    internal val lambda354535987: @Composable () -> Unit = { AppShell() }

    @JvmField
    internal val lambda1834716008: @Composable () -> Unit = {
        OnboardingGate(content = lambda354535987)
    }
}
