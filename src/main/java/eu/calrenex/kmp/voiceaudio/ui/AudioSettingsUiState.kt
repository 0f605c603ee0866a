/*
 * Holds one snapshot of the audio-settings screen: the available inputs, the chosen input,
 * end-of-turn and voice choices, meter, recognition test, listening and speaking state, and any
 * error text. Only the chosen input, end of turn and voice are packed into AudioSettings by
 * asSettings.
 */
package eu.calrenex.kmp.voiceaudio.ui

import androidx.compose.runtime.Immutable
import eu.calrenex.kmp.voiceaudio.audio.input.AudioInputSource
import eu.calrenex.kmp.voiceaudio.audio.meter.MeterRange
import eu.calrenex.kmp.voiceaudio.settings.AudioSettings
import eu.calrenex.kmp.voiceaudio.settings.EndOfTurn
import eu.calrenex.kmp.voiceaudio.stt.ListeningState
import eu.calrenex.kmp.voiceaudio.tts.SpeechState
import eu.calrenex.kmp.voiceaudio.tts.voice.TTSVoice

/**
 * Every field has a default, so AudioSettingsUiState() gives an empty starting state with no
 * inputs and no selection.
 */
@Immutable
public data class AudioSettingsUiState(
    val inputs: List<AudioInputSource> = emptyList(),
    /** The input the user picked; it may no longer be among [inputs]. */
    val selected: AudioInputSource? = null,
    val endOfTurn: EndOfTurn = EndOfTurn.DEFAULT,
    val voice: TTSVoice = TTSVoice.DEFAULT,
    val isMicrophoneAvailable: Boolean = false,
    val isMeterRunning: Boolean = false,
    val range: MeterRange = MeterRange(),
    val error: String? = null,
    val test: RecognitionTest = RecognitionTest(),
    val listening: ListeningState = ListeningState(),
    val speaking: SpeechState = SpeechState(),
) {
    /**
     * True only when a pick exists but no input shares its id: selected id b with inputs a and c
     * gives true, while a null selection gives false.
     */
    val isSelectionMissing: Boolean
        get() = selected != null && inputs.none { it.id == selected.id }

    internal fun asSettings(): AudioSettings = AudioSettings(selected, endOfTurn, voice)
}
