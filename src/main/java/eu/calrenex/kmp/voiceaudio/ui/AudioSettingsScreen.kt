/*
 * Builds the audio settings screen as a stateful entry point over a stateless body. The entry
 * point collects the view model's state, turns its AskForMicrophone trigger into a platform
 * permission request, refreshes the input list once, and runs the level meter only while the
 * screen stays in composition. The body lays out input, level, recognition and speech groups with
 * equal spacing between them, and passes every user action back as a callback, so it can be
 * previewed without a view model.
 */
package eu.calrenex.kmp.voiceaudio.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import eu.calrenex.kmp.design.components.settings.SettingRow
import eu.calrenex.kmp.design.components.settings.SettingsGroup
import eu.calrenex.kmp.design.components.settings.SettingsScaffold
import eu.calrenex.kmp.design.components.triggers.OnTrigger
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.voiceaudio.audio.input.AudioInputSource
import eu.calrenex.kmp.voiceaudio.settings.EndOfTurn
import eu.calrenex.kmp.voiceaudio.tts.voice.TTSVoice
import eu.calrenex.kmp.voiceaudio.ui.components.EndOfTurnRow
import eu.calrenex.kmp.voiceaudio.ui.components.InputLevel
import eu.calrenex.kmp.voiceaudio.ui.components.RecognitionTestRow
import eu.calrenex.kmp.voiceaudio.ui.components.VoiceRow
import eu.calrenex.kmp.voiceaudio.ui.generated.resources.Res
import eu.calrenex.kmp.voiceaudio.ui.generated.resources.settings_audio_group_input
import eu.calrenex.kmp.voiceaudio.ui.generated.resources.settings_audio_group_level
import eu.calrenex.kmp.voiceaudio.ui.generated.resources.settings_audio_group_recognition
import eu.calrenex.kmp.voiceaudio.ui.generated.resources.settings_audio_group_speech
import eu.calrenex.kmp.voiceaudio.ui.generated.resources.settings_audio_microphone
import eu.calrenex.kmp.voiceaudio.ui.generated.resources.settings_audio_title
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

/**
 * Fixed level the preview feeds to the meter in place of a live input stream.
 */
private const val PREVIEW_LEVEL = 0.06f

/**
 * Stateful wrapper: the view model defaults to one resolved through Koin, but a caller can pass
 * its own instance.
 */
@Composable
internal fun AudioSettingsScreen(
    onNavigateBack: () -> Unit,
    viewModel: AudioSettingsViewModel = koinViewModel(),
) {
    // Collection is tied to the lifecycle, so state updates pause while the screen is below the
    // started state and resume afterwards.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Re-read microphone availability once the permission request resolves.
    val requestMicrophone = rememberMicrophonePermissionRequest(remember(viewModel) { { viewModel.refreshMicrophoneAvailability() } })

    // Ask the platform for microphone access when the viewModel asks.
    viewModel.triggers.OnTrigger { trigger ->
        when (trigger) {
            // requestMicrophone is the launcher created above, so the permission result comes back
            // through refreshMicrophoneAvailability rather than through this branch.
            AudioSettingsTrigger.AskForMicrophone -> requestMicrophone()
        }
    }

    // Refresh the inputs and run the level meter for as long as the screen is shown.
    LaunchedEffect(Unit) { viewModel.refreshInputs() }
    // Keyed on Unit, this runs once per entry into composition, and its onDispose matches each
    // startMeter with a stopMeter when the screen leaves.
    DisposableEffect(Unit) {
        viewModel.startMeter()
        onDispose { viewModel.stopMeter() }
    }

    // remember(viewModel) keeps each method reference stable across recompositions, so the body's
    // callback parameters change identity only when the view model itself changes.
    AudioSettingsContent(
        state = state,
        level = viewModel.level,
        onNavigateBack = onNavigateBack,
        onSelect = remember(viewModel) { viewModel::select },
        onClearRange = remember(viewModel) { viewModel::clearRange },
        onEndOfTurn = remember(viewModel) { viewModel::setEndOfTurn },
        onToggleTest = remember(viewModel) { viewModel::toggleTest },
        onSelectVoice = remember(viewModel) { viewModel::setVoice },
        onTogglePreview = remember(viewModel) { viewModel::togglePreview },
    )
}

/**
 * Stateless body of the audio settings screen. [level] is the input level shown by the meter.
 */
@Composable
fun AudioSettingsContent(
    state: AudioSettingsUiState,
    level: StateFlow<Float>,
    onNavigateBack: () -> Unit,
    onSelect: (AudioInputSource?) -> Unit,
    onClearRange: () -> Unit,
    onEndOfTurn: (EndOfTurn) -> Unit,
    onToggleTest: () -> Unit,
    onSelectVoice: (TTSVoice) -> Unit,
    onTogglePreview: () -> Unit,
    modifier: Modifier = Modifier,
) {
    SettingsScaffold(
        title = stringResource(Res.string.settings_audio_title),
        onNavigateBack = onNavigateBack,
        modifier = modifier,
    ) {
        SettingsGroup(stringResource(Res.string.settings_audio_group_input)) {
            // The options always start with deviceChoosesOption ahead of the mapped inputs, so the
            // row has one entry even when state.inputs is empty.
            SettingRow(
                label = stringResource(Res.string.settings_audio_microphone),
                selected = state.selectedOption(),
                options = listOf(deviceChoosesOption()) + state.inputs.map(AudioInputSource::asOption),
                onSelect = onSelect,
            )
        }

        // The note is drawn only when notice() returns non-null, and it sits between the input and
        // level groups.
        state.notice()?.let { GroupNote(it) }

        // All three gaps between groups use the same space28 spacing.
        Spacer(modifier = Modifier.height(ArtyTheme.spacing.space28))

        SettingsGroup(stringResource(Res.string.settings_audio_group_level)) {
            // The meter reads the level flow directly, so level changes reach the meter without
            // going through the state object.
            InputLevel(state, level, onClearRange)
        }

        Spacer(modifier = Modifier.height(ArtyTheme.spacing.space28))

        SettingsGroup(stringResource(Res.string.settings_audio_group_recognition)) {
            // End-of-turn choice and the recognition test share one group, and the test row
            // receives the whole state.
            EndOfTurnRow(state.endOfTurn, onEndOfTurn)
            RecognitionTestRow(state, onToggleTest)
        }

        Spacer(modifier = Modifier.height(ArtyTheme.spacing.space28))

        SettingsGroup(stringResource(Res.string.settings_audio_group_speech)) {
            VoiceRow(state, onSelectVoice, onTogglePreview)
        }
    }
}

/**
 * Renders a full-width muted caption with top padding so the notice stands apart from the group
 * above it.
 */
@Composable
private fun GroupNote(text: String) {
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = ArtyTheme.spacing.space12),
        color = ArtyColors.mutedText2,
        style = ArtyTheme.typography.caption,
    )
}

/**
 * Uses a default AudioSettingsUiState and no-op callbacks, so the preview renders without Koin or
 * a live microphone.
 */
@Preview
@Composable
private fun AudioSettingsPreview() {
    ArtyTheme {
        AudioSettingsContent(
            state = AudioSettingsUiState(),
            level = MutableStateFlow(PREVIEW_LEVEL),
            onNavigateBack = {},
            onSelect = {},
            onClearRange = {},
            onEndOfTurn = {},
            onToggleTest = {},
            onSelectVoice = {},
            onTogglePreview = {},
        )
    }
}
