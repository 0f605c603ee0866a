/*
 * Bundles the personalisation screen's state into one immutable value whose defaults form the
 * starting state; changes are made by copying it with new fields.
 */
package eu.calrenex.kmp.settings.ui.personalisation

import androidx.compose.runtime.Immutable
import eu.calrenex.kmp.voiceaudio.settings.AudioSettings
import eu.calrenex.kmp.voiceaudio.settings.EndOfTurn
import eu.calrenex.kmp.voiceaudio.stt.ListeningState
import eu.calrenex.kmp.voiceaudio.tts.SpeechState
import eu.calrenex.kmp.voiceaudio.tts.voice.TTSVoice

@Immutable
data class PersonalisationUiState(
    val learnerName: String = "",
    val audio: AudioSettings = AudioSettings(),
    val speaking: SpeechState = SpeechState(),
    val listening: ListeningState = ListeningState(),
    val test: RecognitionTest = RecognitionTest(),
    val isMicrophoneAvailable: Boolean = false,
) {
    /**
     * Read from audio on each access rather than stored, so it cannot drift from audio.
     */
    val voice: TTSVoice get() = audio.voice
    val endOfTurn: EndOfTurn get() = audio.endOfTurn
}
