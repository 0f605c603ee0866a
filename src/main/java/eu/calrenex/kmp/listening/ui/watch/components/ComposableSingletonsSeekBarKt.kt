/*
 * Renders SeekBar at two fixed positions, 0.35f and 0f, with seek callbacks that do nothing.
 */
package eu.calrenex.kmp.listening.ui.watch.components

import androidx.compose.runtime.Composable

@Composable
internal fun SeekBar_seekBarPreview035() {
    SeekBar(position = 0.35f, onSeek = {}, onSeekFinished = {})
}

@Composable
internal fun SeekBar_seekBarPreview000() {
    SeekBar(position = 0f, onSeek = {}, onSeekFinished = {})
}
