/*
 * Renders one of three things from the view model's completed flow, which it collects with
 * lifecycle awareness. The wrapped content appears once onboarding is done, and otherwise the
 * onboarding screen appears, sharing the same view model instance.
 */
package eu.calrenex.kmp.onboarding.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import eu.calrenex.kmp.design.theme.ArtyColors
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun OnboardingGate(
    modifier: Modifier = Modifier,
    viewModel: OnboardingViewModel = koinViewModel(),
    content: @Composable () -> Unit,
) {
    // Reading the collected state here makes the gate recompose whenever completion changes, so
    // finishing onboarding swaps straight to the content.
    when (viewModel.completed.collectAsStateWithLifecycle().value) {
        true -> content()
        false -> OnboardingScreen(viewModel = viewModel)
        // Completion state not known yet: show a plain background.
        null -> Surface(modifier = modifier.fillMaxSize(), color = ArtyColors.paperBackground) {}
    }
}
