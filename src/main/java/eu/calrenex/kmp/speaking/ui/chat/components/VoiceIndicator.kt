package eu.calrenex.kmp.speaking.ui.chat.components

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import eu.calrenex.kmp.design.components.atoms.ArtyThinkingIcon
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.voiceaudio.tts.voice.TTSVoice

import org.jetbrains.compose.resources.stringResource

private val TURN_TILE_SIZE = 76.dp

/** Idle disc, clutch OPEN — the icon swells a notch to invite the hold-to-talk grab. */
private val TURN_TILE_SIZE_OPEN = 112.dp
private val TURN_ICON_SIZE = 34.dp
private val TURN_BORDER = 1.dp
private val TURN_ICON_SIZE_OPEN = 52.dp

private const val SIZE_EASE_MS = 320
private const val PULSE_DURATION_MS = 900
private const val PULSE_EASE_MS = 350

/**
 * The disc's animated state: scale, tile size and icon size, produced,
 * animated and consumed as one unit.
 */
private data class DiscMotion(
    val scale: Float,
    val tile: Dp,
    val icon: Dp,
)

/**
 * The drivers that give the disc its life, gathered so [VoiceIndicator] reads
 * as what it is — a function of the turn — rather than a thicket of animation
 * values:
 *  - the **beat** is scaled by the amplitude, which follows the turn's pulse;
 *  - **both** extents ([TURN_TILE_SIZE] ↔ [TURN_TILE_SIZE_OPEN] and
 *    [TURN_ICON_SIZE] ↔ [TURN_ICON_SIZE_OPEN]) move on the
 *    [SIZE_EASE_MS] curve.
 */
@Composable
private fun discMotion(turn: VoiceTurn): DiscMotion {
    /**
     * The beat runs for as long as the disc is composed and sweeps 0 → 1 → 0 on a 900 ms leg.
     * Amplitude alone decides whether that sweep is visible, so the transition never has to be
     * stopped or restarted on turn changes.
     */
    val beat =
        rememberInfiniteTransition(label = "voice-pulse").animateFloat(
            initialValue = 0f,
            targetValue = 1f,
            animationSpec =
                infiniteRepeatable(
                    animation = tween(PULSE_DURATION_MS),
                    repeatMode = RepeatMode.Reverse,
                ),
            label = "voice-beat",
        )
    /**
     * Easing the amplitude over 350 ms lets the pulse fade in and out when the turn changes,
     * instead of the disc snapping to a new scale mid-beat.
     */
    val amplitude by animateFloatAsState(
        targetValue = pulseOf(turn),
        animationSpec = tween(PULSE_EASE_MS),
        label = "voice-amplitude",
    )
    /**
     * Tile and icon read the same flag and share the 320 ms curve, so the disc and its glyph grow
     * and shrink together. The icon should never outrun the tile.
     */
    val open = isOpen(turn)
    val tile by animateDpAsState(
        targetValue = if (open) TURN_TILE_SIZE_OPEN else TURN_TILE_SIZE,
        animationSpec = tween(SIZE_EASE_MS),
        label = "voice-tile-size",
    )
    val icon by animateDpAsState(
        targetValue = if (open) TURN_ICON_SIZE_OPEN else TURN_ICON_SIZE,
        animationSpec = tween(SIZE_EASE_MS),
        label = "voice-icon-size",
    )
    /**
     * Scale is 1 + beat × amplitude. For example, with amplitude 0.1 the disc breathes between
     * 1.0× and 1.1×, and with amplitude 0 it rests at 1.0× even though the beat keeps running.
     */
    return DiscMotion(scale = 1f + beat.value * amplitude, tile = tile, icon = icon)
}

/**
 * The disc's tint: [ArtyColors.tutorVoiceAccent] while the tutor owns the
 * floor, red while the learner talks, muted while writing or off, and gold
 * otherwise.
 */
@Composable
private fun tintOf(turn: VoiceTurn): Color =
    when (turn) {
        // THINKING shares the tutor accent so that waiting on the tutor reads as still the tutor's
        // turn.
        VoiceTurn.TUTOR, VoiceTurn.THINKING -> ArtyColors.tutorVoiceAccent
        VoiceTurn.LEARNER_TALKING -> ArtyColors.correctionRed
        VoiceTurn.WRITING, VoiceTurn.OFF -> ArtyColors.mutedText3
        else -> ArtyColors.goldAccent
    }

/**
 * The glyph on the disc. [VoiceTurn.THINKING] draws [ArtyThinkingIcon];
 * every other state paints one plain vector.
 */
@Composable
private fun DiscIcon(
    turn: VoiceTurn,
    motion: DiscMotion,
    tutorName: String,
) {
    val tint = tintOf(turn)
    // tutorName fills the argument slot of whichever description resource the turn selects.
    val description = stringResource(descriptionOf(turn), tutorName)
    // THINKING takes a different composable that sizes itself through iconSize. Every other turn
    // sizes a plain Icon with a modifier, and both read motion.icon so the open/closed swell
    // applies either way.
    if (turn == VoiceTurn.THINKING) {
        ArtyThinkingIcon(contentDescription = description, tint = tint, size = motion.icon)
    } else {
        Icon(
            imageVector = iconOf(turn),
            contentDescription = description,
            modifier = Modifier.size(motion.icon),
            tint = tint,
        )
    }
}

/**
 * @param turn the current [VoiceTurn]
 * @param onPress invoked when the disc is pressed; enabled only while the turn can be pressed
 * @param tutorName the tutor's personal name, used in the icon's description
 */
@Composable
internal fun VoiceIndicator(
    turn: VoiceTurn,
    onPress: () -> Unit,
    modifier: Modifier = Modifier,
    tutorName: String = TTSVoice.DEFAULT.tutorName,
) {
    // The disc motion is computed once per composition. DiscIcon receives the same instance, so
    // the tile and the glyph never read different animation frames.
    val motion = discMotion(turn)
    // Tutor-owned turns fill with the tutor's voice surface; every other state
    // uses the ink surface.
    val fill = if (isArtys(turn)) ArtyColors.tutorVoiceSurface else ArtyColors.inkSurface
    Box(
        modifier =
            modifier
                .scale(motion.scale)
                .size(motion.tile)
                .clip(CircleShape)
                .background(fill)
                .border(BorderStroke(TURN_BORDER, tintOf(turn)), CircleShape)
                .clickable(enabled = canPress(turn), onClick = onPress),
        contentAlignment = Alignment.Center,
    ) {
        DiscIcon(turn, motion, tutorName)
    }
}

@Preview(widthDp = 480)
@Composable
private fun VoiceIndicatorTutorPreview() {
    ArtyTheme { VoiceIndicator(turn = VoiceTurn.TUTOR, onPress = {}) }
}

@Preview(widthDp = 480)
@Composable
private fun VoiceIndicatorThinkingPreview() {
    ArtyTheme { VoiceIndicator(turn = VoiceTurn.THINKING, onPress = {}) }
}

@Preview(widthDp = 480)
@Composable
private fun VoiceIndicatorTalkingPreview() {
    ArtyTheme { VoiceIndicator(turn = VoiceTurn.LEARNER_TALKING, onPress = {}) }
}

@Preview(widthDp = 480)
@Composable
private fun VoiceIndicatorReadyPreview() {
    ArtyTheme { VoiceIndicator(turn = VoiceTurn.READY, onPress = {}) }
}

@Preview(widthDp = 480)
@Composable
private fun VoiceIndicatorOffPreview() {
    ArtyTheme { VoiceIndicator(turn = VoiceTurn.OFF, onPress = {}) }
}

@Preview(widthDp = 480)
@Composable
private fun VoiceIndicatorSilentPreview() {
    ArtyTheme { VoiceIndicator(turn = VoiceTurn.LEARNER_SILENT, onPress = {}) }
}

@Preview(widthDp = 480)
@Composable
private fun VoiceIndicatorNothingHeardPreview() {
    ArtyTheme { VoiceIndicator(turn = VoiceTurn.NOTHING_HEARD, onPress = {}) }
}
