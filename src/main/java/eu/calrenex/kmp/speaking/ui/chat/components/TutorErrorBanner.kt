/*
 * Shows a tutor failure as one red line of text beside a dismiss button, spanning the full width.
 * It keeps no state: the banner stays for as long as the caller composes it with a failure, and
 * onDismiss only reports the tap so the caller can drop it.
 */
package eu.calrenex.kmp.speaking.ui.chat.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import eu.calrenex.kmp.design.components.atoms.ArtyIconButton
import eu.calrenex.kmp.design.icons.ArtyIcons
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.llm.TutorFailure
import eu.calrenex.kmp.speaking.ui.components.text
import eu.calrenex.kmp.speaking.ui.generated.resources.Res
import eu.calrenex.kmp.speaking.ui.generated.resources.speaking_dismiss_error
import org.jetbrains.compose.resources.stringResource

/** Why the tutor did not answer the last turn, until it is dismissed. */
@Composable
fun TutorErrorBanner(
    failure: TutorFailure,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = ArtyTheme.spacing.space40, vertical = ArtyTheme.spacing.space8),
        horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space12),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the message whatever width the button leaves, so a long message wraps
        // instead of pushing the button out of the row. failure.text() turns the failure into the
        // words shown.
        Text(
            text = failure.text(),
            modifier = Modifier.weight(1f),
            style = ArtyTheme.typography.body,
            color = ArtyColors.correctionRed,
        )
        ArtyIconButton(
            icon = ArtyIcons.cancel,
            contentDescription = stringResource(Res.string.speaking_dismiss_error),
            onClick = onDismiss,
        )
    }
}
