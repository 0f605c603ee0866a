/*
 * Draws a seek bar whose gold fill shows a 0..1 position and turns taps and horizontal drags into
 * fractions of its width. The caller owns the position: gestures only report values through onSeek
 * and then onSeekFinished, and the fill changes only when a new position is passed back in.
 */
package eu.calrenex.kmp.listening.ui.watch.components

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme

// Full-width 10dp pill track with a progress pill, inside a 28dp touch area.
// Taps and drags use detectTapGestures/detectHorizontalDragGestures.

private val SEEK_BAR_HEIGHT = 10.dp
/**
 * The touch area is taller than the drawn track, which CenterStart centers vertically inside it.
 */
private val SEEK_BAR_TOUCH_HEIGHT = 28.dp

/**
 * A position outside 0..1 is clamped only for drawing, so 1.3 fills the whole width.
 */
@Composable
fun SeekBar(
    position: Float,
    onSeek: (Float) -> Unit,
    onSeekFinished: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Fraction math reads `size` live inside the gesture callbacks rather than
    // a captured width.
    Box(
        modifier = modifier
            .height(SEEK_BAR_TOUCH_HEIGHT)
            .pointerInput(Unit) {
                // onPress fires as soon as the pointer goes down, so a drag also begins with one
                // onSeek and onSeekFinished at the press point; pressing at x=120 on a 480px-wide
                // bar reports 0.25.
                detectTapGestures(
                    onPress = { offset ->
                        onSeek((offset.x / size.width).coerceIn(0f, 1f))
                        onSeekFinished()
                    },
                )
            }
            .pointerInput(Unit) {
                // The absolute pointer x is used, not the drag delta, so the fill jumps under the
                // finger and clamps at 0 or 1 past either edge.
                detectHorizontalDragGestures(
                    onDragEnd = { onSeekFinished() },
                    onHorizontalDrag = { change, _ ->
                        onSeek((change.position.x / size.width).coerceIn(0f, 1f))
                    },
                )
            },
        contentAlignment = Alignment.CenterStart,
    ) {
        // Track
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(SEEK_BAR_HEIGHT)
                .clip(ArtyTheme.shapes.pill)
                .background(ArtyColors.warmTintSand),
        )
        // Progress
        Box(
            modifier = Modifier
                .fillMaxWidth(position.coerceIn(0f, 1f))
                .height(SEEK_BAR_HEIGHT)
                .clip(ArtyTheme.shapes.pill)
                .background(ArtyColors.goldAccent),
        )
    }
}

@Preview(widthDp = 480)
@Composable
private fun SeekBarPreview() {
    ArtyTheme { SeekBar(position = 0.5f, onSeek = {}, onSeekFinished = {}) }
}

@Preview(widthDp = 480)
@Composable
private fun SeekBarAtStartPreview() {
    // At 0f the progress Box gets zero width, so only the sand track shows.
    ArtyTheme { SeekBar(position = 0f, onSeek = {}, onSeekFinished = {}) }
}
