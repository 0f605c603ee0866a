/*
 * Keeps five composable lambdas, each rendering VoiceComposer with a fixed ChatUiState and an
 * onEvent that ignores every event. The init block assigns them once, and the private setters stop
 * other code from swapping them. Any field left out falls back to its ChatUiState default, so the
 * lambdas differ only in the values they pass.
 */
package eu.calrenex.kmp.speaking.ui.chat.components

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.speaking.ui.chat.ChatUiState
import eu.calrenex.kmp.voiceaudio.stt.ListeningState

// Preview content for VoiceComposer in its idle, transcribing, recording, listening and default states.
internal object `ComposableSingletons$VoiceComposerKt` {
  internal var `lambda$1642335031`: @Composable () -> Unit
    private set

  internal var `lambda$1246837151`: @Composable () -> Unit
    private set

  internal var `lambda$_1138495404`: @Composable () -> Unit
    private set

  internal var `lambda$1966806367`: @Composable () -> Unit
    private set

  internal var `lambda$937115417`: @Composable () -> Unit
    private set

  init {
    `lambda$1642335031` = {
      VoiceComposer(
        state=ChatUiState(
          turnsEnabled=true
        ),
        onEvent={}
      )
    }
    `lambda$1246837151` = {
      VoiceComposer(
        state=ChatUiState(
          isTranscribing=true,
          partialText="Ich bin mit dem Zug nach Wien",
          recordingElapsedMs=2000L,
          transcribeElapsedMs=7000L,
          secondsNow=0.042f,
          turnsEnabled=true
        ),
        onEvent={}
      )
    }
    `lambda$_1138495404` = {
      VoiceComposer(
        state=ChatUiState(
          isRecording=true,
          turnsEnabled=true
        ),
        onEvent={}
      )
    }
    // Only listeningState is set here, with capturing on and confidence 0.31; isRecording and
    // isTranscribing are not passed.
    `lambda$1966806367` = {
      VoiceComposer(
        state=ChatUiState(
          listeningState=ListeningState(
            isCapturing=true,
            confidence=0.31f
          ),
          turnsEnabled=true
        ),
        onEvent={}
      )
    }
    // No arguments are passed, so turnsEnabled is also left at its default, unlike in the other
    // four.
    `lambda$937115417` = {
      VoiceComposer(
        state=ChatUiState(),
        onEvent={}
      )
    }
  }
}
