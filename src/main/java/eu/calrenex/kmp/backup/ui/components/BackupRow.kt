/*
 * Renders one stored backup as a vertical block: a bold timestamp line, a muted caption line, then
 * a wrapping row of three action buttons. The composable keeps no state of its own. The caller
 * supplies the backup, a busy flag and three callbacks, and each button only invokes its callback.
 * While busy is true, all three buttons are disabled together, so no further action can be started
 * from this row until the caller clears the flag.
 */
package eu.calrenex.kmp.backup.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import eu.calrenex.kmp.backup.domain.BackupFile
import eu.calrenex.kmp.backup.ui.asBackupMoment
import eu.calrenex.kmp.backup.ui.generated.resources.Res
import eu.calrenex.kmp.backup.ui.generated.resources.backup_action_delete
import eu.calrenex.kmp.backup.ui.generated.resources.backup_action_export
import eu.calrenex.kmp.backup.ui.generated.resources.backup_action_restore
import eu.calrenex.kmp.backup.ui.subline
import eu.calrenex.kmp.design.components.atoms.ArtyButton
import eu.calrenex.kmp.design.components.atoms.ArtyButtonTone
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import org.jetbrains.compose.resources.stringResource

/** A single existing-backup row with its restore, export and delete actions. */
@Composable
fun BackupRow(
    backup: BackupFile,
    busy: Boolean,
    onRestore: () -> Unit,
    onExport: () -> Unit,
    onDelete: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first, then fillMaxWidth, then padding, so the inset sits inside
    // the full width.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = ArtyTheme.spacing.space16, vertical = ArtyTheme.spacing.space14),
    ) {
        // The headline is the backup's creation time, formatted by asBackupMoment.
        Text(
            text = backup.createdAt.asBackupMoment(),
            style = ArtyTheme.typography.body,
            color = ArtyColors.inkText,
            fontWeight = FontWeight.SemiBold,
        )
        Text(
            text = backup.subline(),
            style = ArtyTheme.typography.caption,
            color = ArtyColors.mutedText2,
        )
        // FlowRow lets the buttons wrap onto a new line when the width can't hold all three;
        // space8 separates buttons and wrapped lines alike.
        FlowRow(
            modifier = Modifier.padding(top = ArtyTheme.spacing.space8),
            horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space8),
            verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space8),
        ) {
            // Only restore uses the INK tone, while export and delete keep ArtyButton's default
            // tone.
            ArtyButton(
                text = stringResource(Res.string.backup_action_restore),
                onClick = onRestore,
                enabled = !busy,
                tone = ArtyButtonTone.INK,
            )
            ArtyButton(
                text = stringResource(Res.string.backup_action_export),
                onClick = onExport,
                enabled = !busy,
            )
            ArtyButton(text = stringResource(Res.string.backup_action_delete), onClick = onDelete, enabled = !busy)
        }
    }
}
