/*
 * Renders the backup screen's modal alerts through the shared ArtyConfirmDialog: a notice popup
 * and the two restore confirmations. Neither function holds state. The caller keeps the pending
 * notice, restore name and import flag, and each dialog stays on screen while its input is
 * non-null or true. The callbacks are how the caller learns to clear that input.
 */
package eu.calrenex.kmp.backup.ui.components

import androidx.compose.runtime.Composable
import org.jetbrains.compose.resources.stringResource
import eu.calrenex.kmp.backup.ui.BackupNotice
import eu.calrenex.kmp.backup.ui.generated.resources.Res
import eu.calrenex.kmp.backup.ui.generated.resources.backup_dialog_close
import eu.calrenex.kmp.backup.ui.generated.resources.backup_dialog_ok
import eu.calrenex.kmp.backup.ui.generated.resources.backup_dialog_title
import eu.calrenex.kmp.backup.ui.generated.resources.backup_restore_file_confirm
import eu.calrenex.kmp.backup.ui.generated.resources.backup_restore_file_title
import eu.calrenex.kmp.backup.ui.generated.resources.backup_restore_kept_confirm
import eu.calrenex.kmp.backup.ui.generated.resources.backup_restore_kept_title
import eu.calrenex.kmp.backup.ui.generated.resources.backup_restore_warning
import eu.calrenex.kmp.design.components.organisms.ArtyConfirmDialog

/** Shows [message] as a dismissible alert when present, calling [onShown] on any dismiss so it clears. */
@Composable
internal fun BackupMessage(message: BackupNotice?, onShown: () -> Unit) {
    // The alert is recomposed for as long as message is non-null, so the caller has to null it in
    // onShown for it to go away.
    if (message != null) {
        // OK, Close and an outside dismiss all call onShown. A non-null argument is passed as the
        // single format argument of the text resource; otherwise the text is shown as is.
        ArtyConfirmDialog(
            title = stringResource(Res.string.backup_dialog_title),
            message = message.argument?.let { stringResource(message.text, it) } ?: stringResource(message.text),
            confirmLabel = stringResource(Res.string.backup_dialog_ok),
            onConfirm = onShown,
            onDismiss = onShown,
            dismissLabel = stringResource(Res.string.backup_dialog_close),
        )
    }
}

/**
 * Confirmation dialogs for a pending restore: one for restoring the kept backup named [pendingRestore],
 * one for applying an imported file when [pendingImport] is set.
 */
@Composable
public fun RestoreConfirmations(
    pendingRestore: String?,
    pendingImport: Boolean,
    onConfirmRestore: (String) -> Unit,
    onConfirmImport: () -> Unit,
    onDismiss: () -> Unit,
) {
    // The lambda captures name, so onConfirmRestore gets the backup that was pending when this
    // dialog was composed.
    pendingRestore?.let { name ->
        ArtyConfirmDialog(
            title = stringResource(Res.string.backup_restore_kept_title),
            message = stringResource(Res.string.backup_restore_warning),
            confirmLabel = stringResource(Res.string.backup_restore_kept_confirm),
            onConfirm = { onConfirmRestore(name) },
            onDismiss = onDismiss,
        )
    }
    // This check is separate from the one above, so both dialogs compose if both inputs are set.
    // They share onDismiss, which does not say which dialog was dismissed.
    if (pendingImport) {
        // This shows the same warning as the kept-backup dialog; only the title and the confirm
        // label differ.
        ArtyConfirmDialog(
            title = stringResource(Res.string.backup_restore_file_title),
            message = stringResource(Res.string.backup_restore_warning),
            confirmLabel = stringResource(Res.string.backup_restore_file_confirm),
            onConfirm = onConfirmImport,
            onDismiss = onDismiss,
        )
    }
}
