/*
 * Holds three composable lambdas that render WriteSubtitlesButton or TranscriptionStatus. Each
 * builds a WatchVideoUiState with hasAudioStream = true and passes noWatchActionHandlers.
 */
package eu.calrenex.kmp.listening.ui.watch.components

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.listening.ui.watch.WatchVideoUiState
import eu.calrenex.kmp.listening.ui.watch.noWatchActionHandlers

internal val transcriptionStatusWriteSubtitlesButton: @Composable () -> Unit =
    @Composable {
      val state = WatchVideoUiState(hasAudioStream = true)
      WriteSubtitlesButton(state = state, handlers = noWatchActionHandlers)
    }

internal val transcriptionStatusProgress: @Composable () -> Unit =
    @Composable {
      // Sets a nonzero progress of 0.42f and leaves the preparing flag unset.
      val state =
          WatchVideoUiState(hasAudioStream = true, transcriptionProgress = 0.42f)
      TranscriptionStatus(state = state, handlers = noWatchActionHandlers)
    }

internal val transcriptionStatusZeroProgress: @Composable () -> Unit =
    @Composable {
      // Combines a progress of exactly 0f with isPreparingTranscription set, the only state in
      // this file where that flag is true.
      val state =
          WatchVideoUiState(
              hasAudioStream = true,
              transcriptionProgress = 0f,
              isPreparingTranscription = true,
          )
      TranscriptionStatus(state = state, handlers = noWatchActionHandlers)
    }
