/*
 * Renders the backup screen's two action buttons in a wrapping row, with an optional status
 * caption below them. One nullable string resource drives both the buttons' enabled state and the
 * caption text, so the caller switches the whole block by setting or clearing that value. Clicks
 * go straight to the caller's lambdas, and nothing is remembered here.
 */
package eu.calrenex.kmp.backup.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import eu.calrenex.kmp.backup.ui.generated.resources.Res
import eu.calrenex.kmp.backup.ui.generated.resources.backup_action_import
import eu.calrenex.kmp.backup.ui.generated.resources.backup_action_now
import eu.calrenex.kmp.design.components.atoms.ArtyButton
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

/**
 * Operation buttons + an in-flight status line.
 *
 * While a job is running (`busy` is non-null) the buttons are disabled and the status text is shown.
 */
@Composable
internal fun ActionsRow(
    busy: StringResource?,
    onBackUpNow: () -> Unit,
    onImport: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Computed once so both buttons share the same enabled flag.
    val idle = busy == null
    Column(
        modifier = modifier.fillMaxWidth().padding(
            horizontal = ArtyTheme.spacing.space16,
            vertical = ArtyTheme.spacing.space14,
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // On narrow widths the import button wraps onto a second line, spaced by the same gap as
        // between the buttons.
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space8),
            verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space8),
        ) {
            ArtyButton(text = stringResource(Res.string.backup_action_now), onClick = onBackUpNow, enabled = idle)
            // Passing primary = false keeps back-up-now as the sole primary-styled action.
            ArtyButton(
                text = stringResource(Res.string.backup_action_import),
                onClick = onImport,
                primary = false,
                enabled = idle,
            )
        }
        // This check also smart-casts busy for stringResource, and the caption is omitted entirely
        // when idle, so the column shrinks.
        if (busy != null) {
            Text(
                text = stringResource(busy),
                modifier = Modifier.padding(top = ArtyTheme.spacing.space8),
                color = ArtyColors.mutedText2,
                style = ArtyTheme.typography.caption,
            )
        }
    }
}
