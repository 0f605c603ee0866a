/*
 * Renders AudioSettingsContent with one fixed AudioSettingsUiState and a constant input level, so
 * the layout can be shown without a view model or real audio. The state lists a single input
 * source, grants microphone permission, marks the meter as running and carries an available
 * recognition result.
 */
package eu.calrenex.kmp.voiceaudio.ui

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.voiceaudio.audio.input.AudioInputSource
import eu.calrenex.kmp.voiceaudio.audio.meter.MeterRange
import eu.calrenex.kmp.voiceaudio.settings.EndOfTurn
import eu.calrenex.kmp.voiceaudio.tts.voice.TTSVoice
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal val AudioSettingsPreviewContent: @Composable () -> Unit = {
    val state = AudioSettingsUiState(
        inputSources = listOf(
            AudioInputSource(
                id = "built-in",
                name = "Built-in microphone",
            )
        ),
        hasMicrophonePermission = true,
        isMeterRunning = true,
        meterRange = MeterRange(minFraction = 0.184F),
        recognitionTest = RecognitionTest(
            result = "Ich fahre morgen nach Hamburg.",
            available = true,
        )
    )
    val inputLevel: StateFlow<Float> = MutableStateFlow(0.06F)
    val onInputOpen: () -> Unit = {}
    val onInputSelect: (AudioInputSource?) -> Unit = {}
    val onEndOfTurnOpen: () -> Unit = {}
    val onEndOfTurnSelect: (EndOfTurn) -> Unit = {}
    val onVoiceOpen: () -> Unit = {}
    val onVoiceSelect: (TTSVoice) -> Unit = {}
    val onTestDismiss: () -> Unit = {}
    AudioSettingsContent(
        state = state,
        inputLevel = inputLevel,
        onInputOpen = onInputOpen,
        onInputSelect = onInputSelect,
        onEndOfTurnOpen = onEndOfTurnOpen,
        onEndOfTurnSelect = onEndOfTurnSelect,
        onVoiceOpen = onVoiceOpen,
        onVoiceSelect = onVoiceSelect,
        onTestDismiss = onTestDismiss,
    )
}
