/*
 * Renders one settings row that shows the installed app version and its update state, all read
 * from a single AppUpdateStatus. Tapping anywhere on the row calls onCheck. When updateAvailable
 * is true, the same flag adds a dot beside the version, turns the summary green and shows a
 * trailing button that calls onDownload.
 */
package eu.calrenex.kmp.settings.ui.categories.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import eu.calrenex.kmp.design.components.atoms.ArtyButton
import eu.calrenex.kmp.design.components.atoms.ArtyNotificationDot
import eu.calrenex.kmp.design.components.settings.ROW_ICON_SIZE
import eu.calrenex.kmp.design.icons.ArtyIcons
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.settings.domain.update.AppUpdateStatus
import eu.calrenex.kmp.settings.ui.categories.summary
import eu.calrenex.kmp.settings.ui.generated.resources.Res
import eu.calrenex.kmp.settings.ui.generated.resources.settings_update_action
import eu.calrenex.kmp.settings.ui.generated.resources.settings_update_version
import org.jetbrains.compose.resources.stringResource

/**
 * Holds no state of its own: the caller owns status and both callbacks, and must pass a new status
 * for the row to reflect a finished check.
 */
@Composable
internal fun UpdateRow(
    status: AppUpdateStatus,
    onCheck: () -> Unit,
    onDownload: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Clip comes before clickable so the press ripple stays inside the small card shape. Padding
    // comes after clickable so the padded area is also part of the touch target.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(ArtyTheme.shapes.cardSmall)
            .clickable(onClick = onCheck)
            .padding(
                horizontal = ArtyTheme.spacing.space16,
                vertical = ArtyTheme.spacing.space14,
            ),
        horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space14),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is decorative, so contentDescription is null and screen readers skip it.
        Icon(
            imageVector = ArtyIcons.appVersion,
            contentDescription = null,
            modifier = Modifier.size(ROW_ICON_SIZE),
            tint = ArtyColors.mutedText2,
        )
        // weight(1f) gives this column all width left after the icon and the optional button,
        // which keeps the button at the trailing edge.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space8),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // status.currentVersion fills the format argument of the settings_update_version
                // string.
                Text(
                    text = stringResource(Res.string.settings_update_version, status.currentVersion),
                    color = ArtyColors.inkText,
                    style = ArtyTheme.typography.body,
                )
                if (status.updateAvailable) {
                    ArtyNotificationDot()
                }
            }
            Text(
                text = status.summary,
                color = if (status.updateAvailable) ArtyColors.correctionGreen else ArtyColors.mutedText2,
                style = ArtyTheme.typography.caption,
            )
        }
        // The inner button handles its own click, so a tap on it calls onDownload rather than the
        // row's onCheck.
        if (status.updateAvailable) {
            ArtyButton(
                text = stringResource(Res.string.settings_update_action),
                onClick = onDownload,
                icon = ArtyIcons.openExternally,
            )
        }
    }
}
