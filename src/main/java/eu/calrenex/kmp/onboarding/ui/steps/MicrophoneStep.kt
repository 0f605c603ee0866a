/*
 * Shows the onboarding microphone step as a settings dropdown listing the known audio inputs after
 * a "device chooses" entry whose value is null. The public composable collects the view model's
 * state with lifecycle awareness, asks it to refresh inputs, and passes its input-selection
 * handler to a stateless content composable. The content composable builds the options on each
 * recomposition and picks the shown selection by matching input ids.
 */
package eu.calrenex.kmp.onboarding.ui.steps

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import eu.calrenex.kmp.design.components.settings.DropdownOption
import eu.calrenex.kmp.design.components.settings.SettingRow
import eu.calrenex.kmp.design.components.settings.SettingsGroup
import eu.calrenex.kmp.onboarding.ui.OnboardingAudioUiState
import eu.calrenex.kmp.onboarding.ui.OnboardingAudioViewModel
import eu.calrenex.kmp.onboarding.ui.components.StepCaption
import eu.calrenex.kmp.onboarding.ui.generated.resources.Res
import eu.calrenex.kmp.onboarding.ui.generated.resources.onboarding_microphone_default_description
import eu.calrenex.kmp.onboarding.ui.generated.resources.onboarding_microphone_default_label
import eu.calrenex.kmp.onboarding.ui.generated.resources.onboarding_microphone_group
import eu.calrenex.kmp.onboarding.ui.generated.resources.onboarding_microphone_none
import eu.calrenex.kmp.onboarding.ui.generated.resources.onboarding_microphone_row
import eu.calrenex.kmp.voiceaudio.audio.input.AudioInputSource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun MicrophoneStep(
    modifier: Modifier = Modifier,
    viewModel: OnboardingAudioViewModel = koinViewModel(),
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Keyed on the view model, so the refresh runs when the step enters composition or the
    // instance changes, not on each recomposition.
    LaunchedEffect(viewModel) { viewModel.refreshInputs() }
    MicrophoneStepContent(state, viewModel::onInputSelected, modifier)
}

@Composable
private fun MicrophoneStepContent(
    state: OnboardingAudioUiState,
    onSelect: (AudioInputSource?) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        SettingsGroup(title = stringResource(Res.string.onboarding_microphone_group)) {
            SettingRow(
                label = stringResource(Res.string.onboarding_microphone_row),
                selected = state.selectedOption(),
                options = listOf(deviceChoosesOption()) + state.inputs.map(AudioInputSource::asOption),
                onSelect = onSelect,
            )
        }
        // With no inputs, the dropdown still offers the null entry, and this caption is added
        // below the group.
        if (state.inputs.isEmpty()) {
            StepCaption(text = stringResource(Res.string.onboarding_microphone_none))
        }
    }
}

// Falls back to the "device chooses" entry when the selection is not among the known inputs.
@Composable
private fun OnboardingAudioUiState.selectedOption() =
    inputs.find { it.id == selected?.id }?.asOption() ?: deviceChoosesOption()

/**
 * Must be composable because stringResource reads resources from the composition.
 */
@Composable
private fun deviceChoosesOption() = DropdownOption<AudioInputSource?>(
    value = null,
    label = stringResource(Res.string.onboarding_microphone_default_label),
    description = stringResource(Res.string.onboarding_microphone_default_description),
)

/**
 * Needs no composition because it uses the source's own label, and its id becomes the description
 * under that label.
 */
private fun AudioInputSource.asOption() = DropdownOption<AudioInputSource?>(
    value = this,
    label = label,
    description = id,
)
