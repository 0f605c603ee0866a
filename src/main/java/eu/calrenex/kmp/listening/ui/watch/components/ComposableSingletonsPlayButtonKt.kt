/*
 * Renders PlayButton in its playing and its paused state, each with a click handler that does
 * nothing.
 */
package eu.calrenex.kmp.listening.ui.watch.components

import androidx.compose.runtime.Composable

@Composable
internal fun PlayButton_playButtonTrue() {
    PlayButton(isPlaying = true, onClick = {})
}

@Composable
internal fun PlayButton_playButtonFalse() {
    PlayButton(isPlaying = false, onClick = {})
}
