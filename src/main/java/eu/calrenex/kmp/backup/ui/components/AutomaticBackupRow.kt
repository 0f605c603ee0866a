/*
 * Shows a settings toggle row whose state lives with the caller: the switch only displays the
 * given enabled flag and passes each tap's new value to onChange, so nothing changes on screen
 * until the caller recomposes with the new value. The title's color follows that flag, while the
 * summary always stays muted.
 */
package eu.calrenex.kmp.backup.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import eu.calrenex.kmp.backup.ui.generated.resources.Res
import eu.calrenex.kmp.backup.ui.generated.resources.backup_schedule_switch
import eu.calrenex.kmp.design.components.settings.DROPDOWN_CONTENT_INSET
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import org.jetbrains.compose.resources.stringResource

/**
 * A row with a semi-bold title and the [summary] in a muted caption
 * underneath, next to a switch reflecting [enabled] that reports changes
 * through [onChange].
 */
@Composable
fun AutomaticBackupRow(
    enabled: Boolean,
    summary: String,
    onChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The row takes the full width with theme padding. spacedBy puts a fixed space14 gap between
    // the text column and the switch.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                horizontal = ArtyTheme.spacing.space16,
                vertical = ArtyTheme.spacing.space14,
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space14),
    ) {
        // weight(1f) gives the column whatever width remains after the switch is measured, so a
        // long summary wraps instead of pushing the switch out of the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // When the toggle is off, the title dims to the same muted color as the summary, so
            // the whole row reads as inactive.
            Text(
                text = stringResource(Res.string.backup_schedule_switch),
                style = ArtyTheme.typography.body,
                color = if (enabled) ArtyColors.inkText else ArtyColors.mutedText2,
                fontWeight = FontWeight.SemiBold,
            )
            Text(
                text = summary,
                style = ArtyTheme.typography.caption,
                color = ArtyColors.mutedText2,
            )
        }
        // The end padding uses the inset constant imported from the design settings components
        // rather than a spacing token. The colors override the thumb, track and border for both
        // the checked and unchecked states.
        Switch(
            checked = enabled,
            onCheckedChange = onChange,
            modifier = Modifier.padding(end = DROPDOWN_CONTENT_INSET),
            colors = SwitchDefaults.colors(
                checkedThumbColor = ArtyColors.inkSurface,
                checkedTrackColor = ArtyColors.goldAccent,
                checkedBorderColor = ArtyColors.goldAccent,
                uncheckedThumbColor = ArtyColors.mutedText2,
                uncheckedTrackColor = ArtyColors.segmentedTrack,
                uncheckedBorderColor = ArtyColors.hairlineBorder,
            ),
        )
    }
}
