/*
 * Shows a connection-test button next to a one-line status message that depends on the current
 * TutorConnectionState and the chosen provider. ConnectionTestRow takes the text from message and
 * the color from messageColor, passes both to ActionRow, and puts the outlined button in its
 * trailing content slot. The button only calls onTest. The caller must move the state through
 * Testing to Working or Failed, and that state comes back here on recomposition.
 */
package eu.calrenex.kmp.llm.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import eu.calrenex.kmp.design.components.settings.ROW_BUTTON_BORDER
import eu.calrenex.kmp.design.icons.ArtyIcons
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.llm.ui.TutorConnectionState
import eu.calrenex.kmp.llm.ui.generated.resources.Res
import eu.calrenex.kmp.llm.ui.generated.resources.llm_test_asking
import eu.calrenex.kmp.llm.ui.generated.resources.llm_test_connection
import eu.calrenex.kmp.llm.ui.generated.resources.llm_test_local_working
import eu.calrenex.kmp.llm.ui.generated.resources.llm_test_working
import eu.calrenex.kmp.settings.domain.tutor.LlmProviderChoice
import org.jetbrains.compose.resources.stringResource

/**
 * `[status] [Test connection]` — the test button plus its one-line
 * status: empty when [TutorConnectionState.Untested], a green confirmation
 * when [TutorConnectionState.Working], a red reason when
 * [TutorConnectionState.Failed], or "Asking…" while [TutorConnectionState.Testing]
 * (the button is disabled meanwhile). Stateless — the
 * caller owns the [connection] state and reacts to [onTest].
 */
@Composable
fun ConnectionTestRow(
    provider: LlmProviderChoice,
    connection: TutorConnectionState,
    onTest: () -> Unit,
    modifier: Modifier = Modifier,
) {
    ActionRow(
        message = connection.message(provider),
        modifier = modifier,
        messageColor = connection.messageColor(),
    ) {
            // The button is disabled only while Testing. Untested, Working and Failed all allow a
            // new test, so the user can run it again after a success or a failure.
            OutlinedButton(
                onClick = onTest,
                enabled = connection != TutorConnectionState.Testing,
                shape = ArtyTheme.shapes.cardSmall,
                colors = ButtonDefaults.outlinedButtonColors(
                    contentColor = ArtyColors.inkText,
                ),
                border = BorderStroke(ROW_BUTTON_BORDER, ArtyColors.hairlineBorder),
            ) {
                // The icon has no content description because the Text label beside it already
                // names the action.
                Icon(ArtyIcons.refresh, contentDescription = null)
                Spacer(Modifier.width(ArtyTheme.spacing.space4))
                Text(
                    stringResource(Res.string.llm_test_connection),
                    style = ArtyTheme.typography.caption,
                )
            }
        }
}

/** Status line for this state; empty until a test has run. */
@Composable
private fun TutorConnectionState.message(provider: LlmProviderChoice): String = when (this) {
    // Untested gives an empty message. A Failed state shows its own reason string as given, with
    // no provider name added.
    TutorConnectionState.Untested -> ""
    TutorConnectionState.Testing -> stringResource(Res.string.llm_test_asking, provider.displayName)
    // Working chooses between two strings based on provider.runsLocally. A provider with
    // runsLocally true gets llm_test_local_working, and any other provider gets llm_test_working.
    // Both strings have displayName filled in.
    TutorConnectionState.Working ->
        if (provider.runsLocally) {
            stringResource(Res.string.llm_test_local_working, provider.displayName)
        } else {
            stringResource(Res.string.llm_test_working, provider.displayName)
        }
    is TutorConnectionState.Failed -> reason
}

/**
 * Only Working gets correctText and only Failed gets wrongText. Untested and Testing, and any
 * other state, fall through else to the muted color.
 */
@Composable
private fun TutorConnectionState.messageColor(): Color = when (this) {
    TutorConnectionState.Working -> ArtyColors.correctText
    is TutorConnectionState.Failed -> ArtyColors.wrongText
    else -> ArtyColors.mutedText2
}
