/*
 * Shows a single full-width, muted text line in place of the backup list. When loaded is false it
 * shows the loading string, and when loaded is true it shows the no-backups string.
 */
package eu.calrenex.kmp.backup.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import eu.calrenex.kmp.backup.ui.generated.resources.Res
import eu.calrenex.kmp.backup.ui.generated.resources.backup_empty_loading
import eu.calrenex.kmp.backup.ui.generated.resources.backup_empty_none
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import org.jetbrains.compose.resources.stringResource

/** Placeholder row shown while backups are loading or when there are none. */
@Composable
fun EmptyBackupsRow(loaded: Boolean, modifier: Modifier = Modifier) {
    // This uses the same space16 horizontal and space14 vertical padding as BackupRow, so the
    // placeholder's text sits at the same inset as a real row.
    Text(
        text = stringResource(
            if (loaded) Res.string.backup_empty_none else Res.string.backup_empty_loading,
        ),
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = ArtyTheme.spacing.space16, vertical = ArtyTheme.spacing.space14),
        style = ArtyTheme.typography.body,
        color = ArtyColors.mutedText1,
    )
}
