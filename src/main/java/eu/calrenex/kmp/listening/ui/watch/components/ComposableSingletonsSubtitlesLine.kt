/*
 * Holds three composable lambdas. Each builds a fixed WatchVideoUiState and renders SubtitlesLine
 * with it and noWatchActionHandlers. All three states share PREVIEW_SUBTITLE_TRACKS and
 * hasAudioStream = true and differ only in the extra fields they set. Each lambda therefore shows
 * SubtitlesLine under one fixed state combination.
 */
package eu.calrenex.kmp.listening.ui.watch.components

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.listening.ui.PREVIEW_CUES
import eu.calrenex.kmp.listening.ui.PREVIEW_SUBTITLE_TRACKS
import eu.calrenex.kmp.listening.ui.watch.WatchVideoUiState
import eu.calrenex.kmp.listening.ui.watch.noWatchActionHandlers

internal val subtitlesLineWithTracks: @Composable () -> Unit =
    @Composable {
      val state =
          WatchVideoUiState(
              subtitleTracks = PREVIEW_SUBTITLE_TRACKS,
              hasAudioStream = true,
          )
      SubtitlesLine(state = state, handlers = noWatchActionHandlers)
    }

internal val subtitlesLineWithCues: @Composable () -> Unit =
    @Composable {
      // Adds a prepared subtitle path and PREVIEW_CUES on top of the tracks-only state above, so
      // SubtitlesLine receives both tracks and cues.
      val state =
          WatchVideoUiState(
              subtitleTracks = PREVIEW_SUBTITLE_TRACKS,
              hasAudioStream = true,
              preparedSubtitleUri = "/tmp/preview.vtt",
              cues = PREVIEW_CUES,
          )
      SubtitlesLine(state = state, handlers = noWatchActionHandlers)
    }

internal val subtitlesLineNoAudioStream: @Composable () -> Unit =
    @Composable {
      // Uses the same tracks and audio flag as the first lambda, with only an error message added.
      val state =
          WatchVideoUiState(
              subtitleTracks = PREVIEW_SUBTITLE_TRACKS,
              hasAudioStream = true,
              errorMessage = "This video offers no audio-only stream to listen to.",
          )
      SubtitlesLine(state = state, handlers = noWatchActionHandlers)
    }
