/*
 * Holds two fixed composable lambdas that render the backup settings screen content with preview
 * state, a no-op back handler and PREVIEW_ACTIONS.
 */
package eu.calrenex.kmp.backup.ui

import androidx.compose.runtime.Composable

public object `ComposableSingletons$BackupSettingsScreenKt` {
    /**
     * Marked loaded, with PREVIEW_BACKUPS shown as the backup list.
     */
    internal val `lambda$524279556`: @Composable () -> Unit = {
            BackupSettingsScreenContent(
                    BackupUiState(backups = PREVIEW_BACKUPS, loaded = true),
                onNavigateBack = { },
                onAction = PREVIEW_ACTIONS,
            )
    }

    /**
     * Marked loaded with the default empty backup list, so the screen shows no backups.
     */
    internal val `lambda$1828228609`: @Composable () -> Unit = {
            BackupSettingsScreenContent(
                    BackupUiState(loaded = true),
                onNavigateBack = { },
                onAction = PREVIEW_ACTIONS,
            )
    }
}
