/*
 * Chooses the single view that fills the watch screen's player slot, based on the UI state, and
 * passes the route, actions and reading options to the views that use them.
 */
package eu.calrenex.kmp.listening.ui.watch.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import eu.calrenex.kmp.listening.ui.WatchVideoRoute
import eu.calrenex.kmp.listening.ui.watch.WatchActionHandlers
import eu.calrenex.kmp.listening.ui.watch.WatchVideoUiState

@Composable
internal fun PlayerArea(
    route: WatchVideoRoute,
    state: WatchVideoUiState,
    actions: WatchActionHandlers,
    modifier: Modifier = Modifier,
    selectedLemma: String? = null,
    isReading: Boolean = false,
) {
    val streamUrl = state.streamUrl
    // Branch order sets priority: an unsupported reason wins even when a stream URL exists, a
    // stream beats any error, and Preparing shows only when none of the three is set.
    when {
        state.playbackUnsupported != null ->
            PlaybackUnsupported(state.playbackUnsupported, route.url, modifier)

        streamUrl != null ->
            Player(streamUrl, state, actions, modifier, selectedLemma, isReading)

        state.error != null -> ResolveFailed(state.error, actions.onRetry, modifier)
        else -> Preparing(modifier)
    }
}
