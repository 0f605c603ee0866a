/*
 * Renders the onboarding step where the user picks a text-to-speech voice from a grid and can play
 * or stop a preview of it. VoiceStep collects the view model's state with lifecycle awareness and
 * passes it, with the selection and preview callbacks, into the stateless VoiceStepContent.
 * previewLabel and speechStatus derive the button text and the optional caption from the speaking
 * sub-state.
 */
package eu.calrenex.kmp.onboarding.ui.steps

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import eu.calrenex.kmp.design.components.atoms.ArtyButton
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.onboarding.ui.OnboardingAudioUiState
import eu.calrenex.kmp.onboarding.ui.OnboardingAudioViewModel
import eu.calrenex.kmp.onboarding.ui.components.OptionCard
import eu.calrenex.kmp.onboarding.ui.components.OptionGrid
import eu.calrenex.kmp.onboarding.ui.components.StepCaption
import eu.calrenex.kmp.onboarding.ui.generated.resources.Res
import eu.calrenex.kmp.onboarding.ui.generated.resources.onboarding_voice_fetching
import eu.calrenex.kmp.onboarding.ui.generated.resources.onboarding_voice_fetching_progress
import eu.calrenex.kmp.onboarding.ui.generated.resources.onboarding_voice_preview_play
import eu.calrenex.kmp.onboarding.ui.generated.resources.onboarding_voice_preview_stop
import eu.calrenex.kmp.onboarding.ui.generated.resources.onboarding_voice_speaking
import eu.calrenex.kmp.voiceaudio.tts.voice.TTSVoice

@Composable
fun VoiceStep(
    modifier: Modifier = Modifier,
    viewModel: OnboardingAudioViewModel = koinViewModel()
) {
    val state by viewModel.state.collectAsStateWithLifecycle()

    // onDispose runs when VoiceStep leaves composition or the viewModel key changes, so the view
    // model is told each time the step goes away.
    DisposableEffect(viewModel) { onDispose { viewModel.onLeaveVoiceStep() } }

    VoiceStepContent(
        state = state,
        onVoiceSelected = viewModel::onVoiceSelected,
        onTogglePreview = viewModel::onTogglePreview,
        modifier = modifier,
    )
}

@Composable
private fun VoiceStepContent(
    state: OnboardingAudioUiState,
    onVoiceSelected: (TTSVoice) -> Unit,
    onTogglePreview: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space18),
        horizontalAlignment = Alignment.Start,
    ) {
        OptionGrid {
            // One card per enum entry, in declaration order; a card is highlighted only when its
            // entry equals the voice in state.
            TTSVoice.entries.forEach { voice ->
                OptionCard(
                    title = voice.tutorName,
                    selected = voice == state.voice,
                    onClick = { onVoiceSelected(voice) },
                )
            }
        }
        // The button is disabled while a voice is being prepared, so the preview cannot be toggled
        // mid-download.
        ArtyButton(
            text = previewLabel(state),
            onClick = onTogglePreview,
            enabled = !state.speaking.isPreparingVoice,
        )
        // The caption is only shown when speechStatus returns a non-null text.
        speechStatus(state)?.let { status ->
            StepCaption(text = status)
        }
    }
}

@Composable
private fun previewLabel(state: OnboardingAudioUiState): String =
    stringResource(
        if (state.speaking.isSpeaking) {
            Res.string.onboarding_voice_preview_stop
        } else {
            Res.string.onboarding_voice_preview_play
        }
    )

@Composable
private fun speechStatus(state: OnboardingAudioUiState): String? = when {
    state.speaking.error != null -> state.speaking.error

    // Progress is scaled and truncated, so 0.427 becomes "42%"; with no progress value the plain
    // fetching text is shown instead.
    state.speaking.isPreparingVoice -> state.speaking.downloadProgress
        ?.let { progress ->
            stringResource(
                Res.string.onboarding_voice_fetching_progress,
                "${(progress * PERCENT).toInt()}%",
            )
        }
        ?: stringResource(Res.string.onboarding_voice_fetching)

    state.speaking.isSpeaking -> stringResource(Res.string.onboarding_voice_speaking)

    else -> null
}

/**
 * Multiplier that turns the download progress into a whole percent.
 */
private const val PERCENT = 100
