/*
 * Renders the automatic-backup settings group from BackupSettings and sends user changes to
 * BackupActions callbacks. It holds no state, so the toggle and frequency row change only when the
 * parent passes updated settings.
 */
package eu.calrenex.kmp.backup.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import eu.calrenex.kmp.backup.domain.BackupFrequency
import eu.calrenex.kmp.backup.domain.BackupSettings
import eu.calrenex.kmp.backup.ui.BackupActions
import eu.calrenex.kmp.backup.ui.asOption
import eu.calrenex.kmp.backup.ui.summary
import eu.calrenex.kmp.backup.ui.generated.resources.Res
import eu.calrenex.kmp.backup.ui.generated.resources.backup_group_automatic
import eu.calrenex.kmp.backup.ui.generated.resources.backup_how_often
import eu.calrenex.kmp.design.components.settings.SettingRow
import eu.calrenex.kmp.design.components.settings.SettingsGroup
import org.jetbrains.compose.resources.stringResource

/** The automatic-backup schedule: an on/off toggle and a frequency picker shown when on. */
@Composable
internal fun ScheduleGroup(
    settings: BackupSettings,
    actions: BackupActions,
    modifier: Modifier = Modifier,
) {
    SettingsGroup(stringResource(Res.string.backup_group_automatic), modifier = modifier) {
        // The toggle reports its new value straight to actions.onAutomaticChanged, and nothing
        // here changes settings.automatic.
        AutomaticBackupRow(
            enabled = settings.automatic,
            summary = settings.summary(),
            onChange = actions.onAutomaticChanged,
        )
        // The picker is composed only while automatic is on. Turning it off removes the row but
        // leaves settings.frequency as it was.
        if (settings.automatic) {
            // The options list every BackupFrequency entry in declaration order, each converted
            // through the same asOption() as the current selection.
            SettingRow(
                label = stringResource(Res.string.backup_how_often),
                selected = settings.frequency.asOption(),
                options = BackupFrequency.entries.map { it.asOption() },
                onSelect = actions.onFrequencySelected,
            )
        }
    }
}
