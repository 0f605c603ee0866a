package eu.calrenex.kmp.backup.ui

import androidx.compose.runtime.Immutable
import eu.calrenex.kmp.backup.domain.BackupFile
import eu.calrenex.kmp.backup.domain.BackupSettings
import org.jetbrains.compose.resources.StringResource

/** The UI state for the backup screen. */
@Immutable
internal data class BackupUiState(
        val settings: BackupSettings = BackupSettings(),
        val backups: List<BackupFile> = emptyList(),
        /** True once the saved [settings] have been read. */
        val loaded: Boolean = false,
        /** Non-null while an action is in flight. */
        val busy: StringResource? = null,
        val message: BackupNotice? = null,
    )
