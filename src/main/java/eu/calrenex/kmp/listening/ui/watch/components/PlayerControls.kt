/*
 * Builds one row of playback controls bound to a VideoPlayerState: play/pause, position and
 * duration text, a seek bar and a speed selector. Each control reads its value from the state and
 * writes user actions straight back to it, so the row keeps no state of its own.
 */
package eu.calrenex.kmp.listening.ui.watch.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import eu.calrenex.kmp.design.components.atoms.ArtySegmentedControl
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme

import io.github.kdroidfilter.composemediaplayer.VideoPlayerState

private const val HALF_SPEED = .5F
private const val SLOW_SPEED = .75F
private const val NORMAL_SPEED = 1F

/**
 * SPEEDS and SPEED_LABELS are matched by index, so they must keep the same length and order.
 */
private val SPEEDS = listOf(HALF_SPEED, SLOW_SPEED, NORMAL_SPEED)
private val SPEED_LABELS = listOf("0.5×", "0.75×", "1×")

/**
 * Play/pause, elapsed time, the scrub bar, total time, and the playback-speed
 * selector — all sharing one centred row.
 */
@Composable
fun PlayerControls(
    playerState: VideoPlayerState,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space16),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        PlayButton(
            isPlaying = playerState.isPlaying,
            onClick = { if (playerState.isPlaying) playerState.pause() else playerState.play() },
        )

        Text(
            text = playerState.positionText,
            color = ArtyColors.mutedText1,
            style = ArtyTheme.typography.caption,
        )
        // The bar gets sliderPos divided by SLIDER_MAX, so 250 becomes 0.25, and onSeek multiplies
        // back, so 0.25 becomes 250 for seekStart.
        SeekBar(
            position = playerState.sliderPos / SLIDER_MAX,
            onSeek = { playerState.seekStart(it * SLIDER_MAX) },
            onSeekFinished = playerState::seekFinished,
            modifier = Modifier.weight(1f),
        )
        Text(
            text = playerState.durationText,
            color = ArtyColors.mutedText1,
            style = ArtyTheme.typography.caption,
        )

        // Matching uses exact float equality, so a speed not in SPEEDS, such as 1.5, gives -1,
        // which is raised to 0 and highlights 0.5×.
        val selected = SPEEDS.indexOfFirst { it == playerState.playbackSpeed }.coerceAtLeast(0)
        ArtySegmentedControl(
            options = SPEED_LABELS,
            selectedIndex = selected,
            onSelect = { playerState.playbackSpeed = SPEEDS[it] },
        )
    }
}
