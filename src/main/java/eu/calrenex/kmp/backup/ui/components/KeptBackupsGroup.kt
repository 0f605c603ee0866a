/*
 * Renders the kept-backups settings group from a BackupUiState: either one empty-state row or one
 * BackupRow per backup. Each row passes the backup's name to the restore, export or delete
 * callback.
 */
package eu.calrenex.kmp.backup.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import eu.calrenex.kmp.backup.ui.BackupUiState
import eu.calrenex.kmp.backup.ui.generated.resources.Res
import eu.calrenex.kmp.backup.ui.generated.resources.backup_group_kept
import eu.calrenex.kmp.design.components.settings.SettingsGroup
import org.jetbrains.compose.resources.stringResource

/** The kept backups, each with Restore / Export / Delete. */
@Composable
internal fun KeptBackupsGroup(
    state: BackupUiState,
    onRestore: (String) -> Unit,
    onExport: (String) -> Unit,
    onDelete: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    SettingsGroup(stringResource(Res.string.backup_group_kept), modifier = modifier) {
        if (state.backups.isEmpty()) {
            // With no backups, EmptyBackupsRow gets state.loaded, and the labeled return leaves
            // the SettingsGroup content lambda, so no BackupRow is composed.
            EmptyBackupsRow(state.loaded)
            return@SettingsGroup
        }
        // Rows follow list order, and busy is the same for every row: true whenever state.busy is
        // non-null. Each wrapper lambda is remembered, keyed on its callback and the backup, so it
        // is rebuilt only when either one changes.
        state.backups.forEach { backup ->
            BackupRow(
                backup = backup,
                busy = state.busy != null,
                onRestore = remember(onRestore, backup) { { onRestore(backup.name) } },
                onExport = remember(onExport, backup) { { onExport(backup.name) } },
                onDelete = remember(onDelete, backup) { { onDelete(backup.name) } },
            )
        }
    }
}
