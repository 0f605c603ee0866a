/*
 * Draws a circular play/pause button whose icon and spoken label both follow the caller's
 * isPlaying flag, while the caller handles the click and the playback state. Two previews render
 * the playing and paused states inside the theme.
 */
package eu.calrenex.kmp.listening.ui.watch.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.stringResource

import eu.calrenex.kmp.design.icons.ArtyIcons
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.listening.ui.generated.resources.Res
import eu.calrenex.kmp.listening.ui.generated.resources.listening_pause
import eu.calrenex.kmp.listening.ui.generated.resources.listening_play

/**
 * Outer size of the tappable circle; the 34dp icon is centered in it, leaving 11dp on each side.
 */
private val PLAY_TARGET_SIZE: Dp = 56.dp
private val PLAY_ICON_SIZE: Dp = 34.dp

/**
 * A circular gold-washed play/pause button. Toggles between
 * [ArtyIcons.resume] and [ArtyIcons.pause] based on [isPlaying].
 */
@Composable
public fun PlayButton(
    isPlaying: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The clip comes before clickable so the press feedback stays inside the pill outline instead
    // of the square bounds.
    Surface(
        modifier = modifier
            .size(PLAY_TARGET_SIZE)
            .clip(ArtyTheme.shapes.pill)
            .clickable(onClick = onClick),
        shape = ArtyTheme.shapes.pill,
        color = ArtyColors.warmTintGold,
    ) {
        Box(contentAlignment = Alignment.Center) {
            // The icon shows the action a tap would take: pause while playing, resume otherwise.
            val icon = if (isPlaying) ArtyIcons.pause else ArtyIcons.resume
            // The label follows the same flag, so screen readers announce the same action the icon
            // shows.
            val description = stringResource(
                if (isPlaying) Res.string.listening_pause else Res.string.listening_play,
            )
            Icon(
                imageVector = icon,
                contentDescription = description,
                tint = ArtyColors.goldTextDeep,
                modifier = Modifier.size(PLAY_ICON_SIZE),
            )
        }
    }
}

@Preview(widthDp = 480)
@Composable
private fun PlayButtonPlayingPreview() {
    // Playing state, which shows the pause icon and label.
    ArtyTheme { PlayButton(isPlaying = true, onClick = {}) }
}

@Preview(widthDp = 480)
@Composable
private fun PlayButtonPausedPreview() {
    // Paused state, which shows the resume icon with the play label.
    ArtyTheme { PlayButton(isPlaying = false, onClick = {}) }
}
