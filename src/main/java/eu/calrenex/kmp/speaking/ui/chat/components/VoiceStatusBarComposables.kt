package eu.calrenex.kmp.speaking.ui.chat.components

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.speaking.ui.chat.ChatUiState
import eu.calrenex.kmp.voiceaudio.tts.SpeechState

/** Preview `@Composable` content for [VoiceStatusBar]; fixed state. */
@Suppress("UnusedPrivateProperty")
private object VoiceStatusBarComposables {

    // Speaking with a 0.42 level heard.
    private val speakingWithLevel: @Composable () -> Unit =
        { VoiceStatusBar(ChatUiState(speech = SpeechState(isSpeaking = true), heardLevel = 0.42f)) }

    // Speaking without a level.
    private val speakingWithoutLevel: @Composable () -> Unit =
        { VoiceStatusBar(ChatUiState(speech = SpeechState(isSpeaking = true))) }

    // Speech error message.
    private val loadError: @Composable () -> Unit =
        { VoiceStatusBar(ChatUiState(speech = SpeechState(error = "The German voice couldn't be loaded."))) }
}
