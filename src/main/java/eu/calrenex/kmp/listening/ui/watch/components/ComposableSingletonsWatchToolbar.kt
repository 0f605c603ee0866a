/*
 * Renders WatchToolbar from PREVIEW_WATCH_ROUTE, noWatchActionHandlers and a WatchVideoUiState
 * that sets a resolution label and canToggleMode.
 */
package eu.calrenex.kmp.listening.ui.watch.components

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.listening.ui.PREVIEW_WATCH_ROUTE
import eu.calrenex.kmp.listening.ui.watch.WatchVideoUiState
import eu.calrenex.kmp.listening.ui.watch.noWatchActionHandlers

internal val watchToolbarPreview: @Composable () -> Unit =
    @Composable {
      // Fields not named here keep their constructor defaults.
      val state =
          WatchVideoUiState(
              resolution = "720p",
              canToggleMode = true,
          )
      WatchToolbar(
          route = PREVIEW_WATCH_ROUTE,
          state = state,
          handlers = noWatchActionHandlers,
      )
    }
