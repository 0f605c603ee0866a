/*
 * Renders a multi-step onboarding form whose content comes entirely from a view model's state.
 * OnboardingScreen collects that state and bundles the view model's handlers into
 * OnboardingActions. It passes both to the stateless OnboardingContent, which draws the frame
 * every step shares: an optional back button, a header, an explanation, the step-specific body,
 * continue and skip buttons, and a caption. StepContent picks the body from the current step. Each
 * user input goes back to the view model, which emits a new state and so triggers recomposition.
 * Because OnboardingContent never touches the view model, it can be driven by any
 * OnboardingUiState value.
 */
package eu.calrenex.kmp.onboarding.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import eu.calrenex.kmp.design.components.atoms.ArtyBackButton
import eu.calrenex.kmp.design.components.atoms.ArtyButton
import eu.calrenex.kmp.design.components.molecules.SectionHeader
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.onboarding.ui.components.StepCaption
import eu.calrenex.kmp.onboarding.ui.generated.resources.Res
import eu.calrenex.kmp.onboarding.ui.generated.resources.onboarding_action_skip
import eu.calrenex.kmp.onboarding.ui.generated.resources.onboarding_back
import eu.calrenex.kmp.onboarding.ui.generated.resources.onboarding_settings_note
import eu.calrenex.kmp.onboarding.ui.steps.InterfaceStep
import eu.calrenex.kmp.onboarding.ui.steps.LanguageStep
import eu.calrenex.kmp.onboarding.ui.steps.LevelStep
import eu.calrenex.kmp.onboarding.ui.steps.MicrophoneStep
import eu.calrenex.kmp.onboarding.ui.steps.NameStep
import eu.calrenex.kmp.onboarding.ui.steps.ThemeStep
import eu.calrenex.kmp.onboarding.ui.steps.TutorStep
import eu.calrenex.kmp.onboarding.ui.steps.VoiceStep
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

/**
 * Upper bound for the inner column's width, so the form stays a readable column on wide windows
 * while narrower screens use their full width.
 */
private val ONBOARDING_MAX_WIDTH = 620.dp

@Composable
fun OnboardingScreen(viewModel: OnboardingViewModel = koinViewModel()) {
    // The delegated read subscribes this composition to the flow, so each emitted state recomposes
    // the screen; collection pauses while the lifecycle is below STARTED.
    val state by viewModel.state.collectAsStateWithLifecycle()

    // The handlers are bound method references on this view model instance, and OnboardingActions
    // is built again on every recomposition of this function.
    OnboardingContent(
        state = state,
        actions = OnboardingActions(
            onNameChanged = viewModel::onNameChanged,
            onTargetSelected = viewModel::onTargetSelected,
            onLevelSelected = viewModel::onLevelSelected,
            onSourceSelected = viewModel::onSourceSelected,
            onInterfaceLanguageSelected = viewModel::onInterfaceLanguageSelected,
            onThemeSelected = viewModel::onThemeSelected,
            onBack = viewModel::onBack,
            onContinue = viewModel::onContinue,
            onSkip = viewModel::onSkip
        )
    )
}

@Composable
internal fun OnboardingContent(state: OnboardingUiState, actions: OnboardingActions, modifier: Modifier = Modifier,) {
    Surface(
        modifier = modifier.fillMaxSize(),
        color = ArtyColors.paperBackground
    ) {
        // Padding comes after verticalScroll, so it sits inside the scrollable content and scrolls
        // with it; scrolling keeps tall steps reachable on short screens.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = ArtyTheme.spacing.space52, vertical = ArtyTheme.spacing.space44),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // widthIn applies before fillMaxWidth, so the column fills the space but stops at the
            // cap: with 900dp left after padding it is 620dp wide, and with 360dp left it is
            // 360dp.
            Column(
                modifier = Modifier
                    .widthIn(max = ONBOARDING_MAX_WIDTH)
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.Start
            ) {
                // The fixed height keeps the header at the same vertical position whether or not
                // the back button appears, so the layout does not jump between the first and later
                // steps.
                Row(
                    modifier = Modifier.height(ArtyTheme.spacing.space32),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // A null previousStep means there is no step to return to, and only then is
                    // the back button left out.
                    if (state.previousStep != null) {
                        ArtyBackButton(
                            text = stringResource(Res.string.onboarding_back),
                            onClick = actions.onBack
                        )
                    }
                }
                Spacer(Modifier.height(ArtyTheme.spacing.space22))
                // The eyebrow receives the number of OnboardingStep entries, so adding an enum
                // constant changes the count shown on every step. The question receives the chosen
                // target, so the title can vary with the selected language.
                SectionHeader(
                    eyebrow = state.step.eyebrow(
                        OnboardingStep.entries.size
                    ),
                    title = state.step.question(
                        state.target
                    ),
                    titleStyle = ArtyTheme.typography.displayHero
                )
                Text(
                    text = state.step.explanation(),
                    modifier = Modifier.padding(top = ArtyTheme.spacing.space12),
                    color = ArtyColors.mutedText2,
                    style = ArtyTheme.typography.body
                )
                Spacer(Modifier.height(ArtyTheme.spacing.space32))
                StepContent(
                    state = state,
                    actions = actions
                )
                Spacer(Modifier.height(ArtyTheme.spacing.space32))
                Row(
                    horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space12),
                    verticalAlignment = Alignment.Top
                ) {
                    // The label comes from the current step, and the button is disabled whenever
                    // the state reports canContinue as false. onContinue is also reached from
                    // NameStep's submit, which does not pass through this enabled flag.
                    ArtyButton(
                        text = state.step.action(),
                        onClick = actions.onContinue,
                        enabled = state.canContinue
                    )
                    // Skip has no enabled condition, so it can be pressed on every step.
                    ArtyButton(
                        text = stringResource(Res.string.onboarding_action_skip),
                        primary = false,
                        onClick = actions.onSkip
                    )
                }
                // The caption is shown below the buttons on every step.
                StepCaption(text = stringResource(Res.string.onboarding_settings_note))
            }
        }
    }
}

@Composable
private fun StepContent(state: OnboardingUiState, actions: OnboardingActions, modifier: Modifier = Modifier,) {
    // The when branches cover each OnboardingStep entry, so a new step needs its own branch here.
    when (state.step) {
        OnboardingStep.NAME -> NameStep(
            name = state.name,
            onNameChanged = actions.onNameChanged,
            onSubmit = actions.onContinue,
            modifier = modifier
        )

        // TARGET and SOURCE share LanguageStep, each with its own lists: languages is what is
        // shown, and selectable is passed separately from it.
        OnboardingStep.TARGET -> LanguageStep(
            languages = state.targetOptions,
            selectable = state.selectableTargets,
            selected = state.target,
            onSelect = actions.onTargetSelected,
            modifier = modifier
        )

        OnboardingStep.LEVEL -> LevelStep(
            selected = state.level,
            onSelect = actions.onLevelSelected,
            modifier = modifier
        )

        OnboardingStep.SOURCE -> LanguageStep(
            languages = state.sourceOptions,
            selectable = state.selectableSources,
            selected = state.source,
            onSelect = actions.onSourceSelected,
            modifier = modifier
        )

        OnboardingStep.INTERFACE -> InterfaceStep(
            selected = state.interfaceLanguage,
            onSelect = actions.onInterfaceLanguageSelected,
            modifier = modifier
        )

        // VOICE, MICROPHONE and TUTOR take no state or actions, so leaving these steps goes
        // through the shared continue and skip buttons.
        OnboardingStep.VOICE -> VoiceStep(modifier = modifier)
        OnboardingStep.MICROPHONE -> MicrophoneStep(modifier = modifier)
        OnboardingStep.TUTOR -> TutorStep(modifier = modifier)

        OnboardingStep.THEME -> ThemeStep(
            selected = state.theme,
            onSelect = actions.onThemeSelected,
            modifier = modifier
        )
    }
}

@Preview
@Composable
private fun OnboardingNamePreview() {
    ArtyTheme {}
}

@Preview
@Composable
private fun OnboardingTargetPreview() {
    ArtyTheme {}
}

@Preview
@Composable
private fun OnboardingLevelPreview() {
    ArtyTheme {}
}

@Preview
@Composable
private fun OnboardingThemePreview() {
    ArtyTheme {}
}
