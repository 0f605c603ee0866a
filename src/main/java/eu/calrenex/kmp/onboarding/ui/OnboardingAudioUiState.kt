/*
 * Groups onboarding audio settings, available input sources and speech state, each defaulting when
 * omitted.
 */
package eu.calrenex.kmp.onboarding.ui

import androidx.compose.runtime.Immutable
import eu.calrenex.kmp.voiceaudio.audio.input.AudioInputSource
import eu.calrenex.kmp.voiceaudio.settings.AudioSettings
import eu.calrenex.kmp.voiceaudio.tts.SpeechState
import eu.calrenex.kmp.voiceaudio.tts.voice.TTSVoice

@Immutable data class OnboardingAudioUiState(
    val audio: AudioSettings = AudioSettings(),
    val inputs: List<AudioInputSource> = emptyList(),
    val speaking: SpeechState = SpeechState(),
) {
    /**
     * Read through to audio on each access, so it tracks the settings.
     */
    val voice: TTSVoice get() = audio.voice
    /**
     * Null whenever audio.input is null.
     */
    val selected: AudioInputSource? get() = audio.input
}
