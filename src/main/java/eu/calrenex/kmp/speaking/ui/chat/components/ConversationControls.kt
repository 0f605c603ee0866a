/*
 * Lays out the four icon buttons of a running conversation in one row, and publishes the row's
 * fixed height and width so the composers around it can keep their content clear of it. The
 * published width is computed from the button size and the gap, so it matches the drawn row only
 * while the row holds CONTROL_COUNT buttons spaced by CONTROL_GAP. The composable keeps no state.
 * isPaused only picks the first button's icon and label, and each tap goes straight to the
 * caller's callback.
 */
package eu.calrenex.kmp.speaking.ui.chat.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import eu.calrenex.kmp.design.components.atoms.ArtyIconButton
import eu.calrenex.kmp.design.components.atoms.ArtyIconButtonSize
import eu.calrenex.kmp.design.icons.ArtyIcons
import eu.calrenex.kmp.speaking.ui.generated.resources.Res
import eu.calrenex.kmp.speaking.ui.generated.resources.speaking_backend_info
import eu.calrenex.kmp.speaking.ui.generated.resources.speaking_cancel
import eu.calrenex.kmp.speaking.ui.generated.resources.speaking_finish
import eu.calrenex.kmp.speaking.ui.generated.resources.speaking_pause
import eu.calrenex.kmp.speaking.ui.generated.resources.speaking_resume
import org.jetbrains.compose.resources.stringResource

/**
 * Must equal the number of ArtyIconButton calls in the row below, because
 * ConversationControlsWidth is derived from it.
 */
private const val CONTROL_COUNT = 4
/**
 * Serves both as the row's spacing and in the width sum, where four buttons have three gaps: 4 ×
 * ArtyIconButtonSize + 3 × 8 dp, that is 4 × ArtyIconButtonSize + 24 dp.
 */
private val CONTROL_GAP = 8.dp

/** Height of the [ConversationControls] row; the composers keep their content clear of it. */
val ConversationControlsHeight: Dp = ArtyIconButtonSize

/** Width of the [ConversationControls] row. */
val ConversationControlsWidth: Dp = ArtyIconButtonSize * CONTROL_COUNT + CONTROL_GAP * (CONTROL_COUNT - 1)

/** Pause or resume, the tutor model in use, leave without feedback, and finish with feedback. */
@Composable
fun ConversationControls(
    isPaused: Boolean,
    onTogglePause: () -> Unit,
    onCancel: () -> Unit,
    onShowBackendInfo: () -> Unit,
    onFinish: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(CONTROL_GAP),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon and the content description switch together, so the spoken label always names
        // the action a tap will take.
        ArtyIconButton(
            icon = if (isPaused) ArtyIcons.resume else ArtyIcons.pause,
            contentDescription = stringResource(if (isPaused) Res.string.speaking_resume else Res.string.speaking_pause),
            onClick = onTogglePause,
        )
        ArtyIconButton(
            icon = ArtyIcons.info,
            contentDescription = stringResource(Res.string.speaking_backend_info),
            onClick = onShowBackendInfo,
        )
        ArtyIconButton(
            icon = ArtyIcons.cancel,
            contentDescription = stringResource(Res.string.speaking_cancel),
            onClick = onCancel,
        )
        // primary marks finishing as the row's main action, while the other three buttons keep the
        // default style.
        ArtyIconButton(
            icon = ArtyIcons.feedback,
            contentDescription = stringResource(Res.string.speaking_finish),
            onClick = onFinish,
            primary = true,
        )
    }
}
