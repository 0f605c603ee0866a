package eu.calrenex.kmp.backup.ui

import androidx.compose.runtime.Immutable
import eu.calrenex.kmp.backup.domain.BackupFrequency

/** Per-row and global callbacks, wrapped into one stable value. */
@Immutable
internal data class BackupActions(
    val onAutomaticChanged: (Boolean) -> Unit,
    val onFrequencySelected: (BackupFrequency) -> Unit,
    val onBackUpNow: () -> Unit,
    val onRestore: (String) -> Unit,
    val onDelete: (String) -> Unit,
    val onExport: (String) -> Unit,
    val onImport: () -> Unit,
    val onMessageShown: () -> Unit,
)
