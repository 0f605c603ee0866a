/*
 * Renders the personalisation settings screen and connects it to its view model. The screen
 * composable collects the view model's state, turns its microphone trigger into a permission
 * request, and releases the microphone when the screen leaves composition. PersonalisationContent
 * is stateless: it draws the profile, voice and end-of-turn groups from the state it is given and
 * reports every edit through callbacks. The preview renders that content with a default state and
 * no-op callbacks.
 */
package eu.calrenex.kmp.settings.ui.personalisation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import eu.calrenex.kmp.design.components.settings.SettingsGroup
import eu.calrenex.kmp.design.components.settings.SettingsScaffold
import eu.calrenex.kmp.design.components.settings.TextRow
import eu.calrenex.kmp.design.components.triggers.OnTrigger
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.settings.ui.generated.resources.Res
import eu.calrenex.kmp.settings.ui.generated.resources.settings_end_of_turn_group
import eu.calrenex.kmp.settings.ui.generated.resources.settings_personalisation_title
import eu.calrenex.kmp.settings.ui.generated.resources.settings_profile_group
import eu.calrenex.kmp.settings.ui.generated.resources.settings_profile_name
import eu.calrenex.kmp.settings.ui.generated.resources.settings_profile_name_placeholder
import eu.calrenex.kmp.settings.ui.generated.resources.settings_voice_group
import eu.calrenex.kmp.settings.ui.personalisation.components.EndOfTurnRow
import eu.calrenex.kmp.settings.ui.personalisation.components.RecognitionTestRow
import eu.calrenex.kmp.settings.ui.personalisation.components.VoiceChoiceRow
import eu.calrenex.kmp.voiceaudio.settings.EndOfTurn
import eu.calrenex.kmp.voiceaudio.tts.voice.TTSVoice
import eu.calrenex.kmp.voiceaudio.ui.rememberMicrophonePermissionRequest
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun PersonalisationScreen(onNavigateBack: () -> Unit, viewModel: PersonalisationViewModel = koinViewModel()) {
    // Collection follows the lifecycle, so state updates are read only while the lifecycle is
    // active, and each new state recomposes the content.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // The callback passed here asks the view model to re-check microphone availability, so the
    // state can reflect what the permission request changed.
    val requestMicrophone = rememberMicrophonePermissionRequest { viewModel.refreshMicrophoneAvailability() }
    OnTrigger(viewModel.triggers) { trigger ->
        when (trigger) {
            // The view model does not request permission itself. It emits this trigger, and the
            // screen launches the platform request it remembered above.
            PersonalisationTrigger.AskForMicrophone -> requestMicrophone()
        }
    }

    // The Unit key never changes, so the effect is set up once. Its onDispose runs only when the
    // screen leaves composition, not on recomposition.
    DisposableEffect(Unit) {
        onDispose { viewModel.releaseMicrophone() }
    }

    // Callbacks are passed by position. onTogglePreview, onToggleTest and onNavigateBack share the
    // type () -> Unit, so reordering the parameters of PersonalisationContent would still compile
    // but wire the wrong actions.
    PersonalisationContent(state, viewModel::onLearnerNameChanged, viewModel::onVoiceSelected, viewModel::onTogglePreview, viewModel::onEndOfTurnSelected, viewModel::onToggleTest, onNavigateBack)
}

@Composable
fun PersonalisationContent(
    state: PersonalisationUiState,
    onLearnerNameChanged: (String) -> Unit,
    onSelectVoice: (TTSVoice) -> Unit,
    onTogglePreview: () -> Unit,
    onSelectEndOfTurn: (EndOfTurn) -> Unit,
    onToggleTest: () -> Unit,
    onNavigateBack: () -> Unit,
    modifier: Modifier = Modifier
) {

        SettingsScaffold(
            title = stringResource(Res.string.settings_personalisation_title),
            onNavigateBack = onNavigateBack,
            modifier = modifier
        ) {
            // Groups are spaced by the theme's space28 step and aligned to the start edge.
            Column(verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space28), horizontalAlignment = Alignment.Start) {
                SettingsGroup(title = stringResource(Res.string.settings_profile_group)) {
                    TextRow(
                        title = stringResource(Res.string.settings_profile_name),
                        value = state.learnerName,
                        placeholder = stringResource(Res.string.settings_profile_name_placeholder),
                        onValueChange = onLearnerNameChanged
                    )
                }
                SettingsGroup(title = stringResource(Res.string.settings_voice_group)) {
                    // The row receives the whole state, not a single field, together with the
                    // selection and preview callbacks.
                    VoiceChoiceRow(state, onSelectVoice, onTogglePreview)
                }
                SettingsGroup(title = stringResource(Res.string.settings_end_of_turn_group)) {
                    EndOfTurnRow(state.endOfTurn, onSelectEndOfTurn)
                    // The test row shares the end-of-turn group and receives the full state along
                    // with the test toggle.
                    RecognitionTestRow(state, onToggleTest)
                }
            }
        }
    
}

@Preview
@Composable
private fun PersonalisationPreview() {
    ArtyTheme {
        // The default-constructed state and no-op lambdas let the preview render without a view
        // model or Koin.
        PersonalisationContent(
            state = PersonalisationUiState(),
            onLearnerNameChanged = {},
            onSelectVoice = {},
            onTogglePreview = {},
            onSelectEndOfTurn = {},
            onToggleTest = {},
            onNavigateBack = {}
        )
    }
}
