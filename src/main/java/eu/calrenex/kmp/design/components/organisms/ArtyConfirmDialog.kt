/*
 * Builds a two-button confirmation on ArtyDialogCard: the message text, then a row with a
 * secondary dismiss button and a primary confirm button. A back press, a tap outside and the
 * dismiss button all call onDismiss, so the caller handles cancelling in one place.
 */
package eu.calrenex.kmp.design.components.organisms

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import eu.calrenex.kmp.design.components.atoms.ArtyButton
import eu.calrenex.kmp.design.components.generated.resources.Res
import eu.calrenex.kmp.design.components.generated.resources.arty_cancel
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import org.jetbrains.compose.resources.stringResource

/**
 * Asks the user to confirm an action: [message] under [title], then dismiss and confirm buttons.
 * The dialog never closes itself; the caller stops showing it in [onConfirm] or [onDismiss].
 */
@Composable
fun ArtyConfirmDialog(
    title: String,
    message: String,
    confirmLabel: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    dismissLabel: String = stringResource(Res.string.arty_cancel),
) {
    ArtyDialogCard(title = title, onDismiss = onDismiss, modifier = modifier) {
        Text(
            text = message,
            style = ArtyTheme.typography.body,
            color = ArtyColors.mutedText3,
        )
        // Alignment.End pushes both buttons to the right edge with space12 between them. Confirm
        // comes last, so it sits rightmost.
        Row(
            horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space12, Alignment.End),
            modifier = Modifier.fillMaxWidth(),
        ) {
            ArtyButton(text = dismissLabel, onClick = onDismiss, primary = false)
            ArtyButton(text = confirmLabel, onClick = onConfirm)
        }
    }
}
