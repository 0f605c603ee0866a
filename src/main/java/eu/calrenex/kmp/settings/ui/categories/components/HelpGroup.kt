/*
 * Draws the help section of the settings screen as one group with a feedback row followed by an
 * update row. The caller supplies the update status and three callbacks. The group does no work
 * itself and forwards every click to the caller.
 */
package eu.calrenex.kmp.settings.ui.categories.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import eu.calrenex.kmp.design.components.settings.SettingsGroup
import eu.calrenex.kmp.design.icons.ArtyIcons
import eu.calrenex.kmp.settings.domain.update.AppUpdateStatus
import eu.calrenex.kmp.settings.ui.components.NavigationRow
import eu.calrenex.kmp.settings.ui.generated.resources.Res
import eu.calrenex.kmp.settings.ui.generated.resources.settings_group_help
import eu.calrenex.kmp.settings.ui.generated.resources.settings_help_feedback_subtitle
import eu.calrenex.kmp.settings.ui.generated.resources.settings_help_feedback_title
import org.jetbrains.compose.resources.stringResource

@Composable
internal fun HelpGroup(
    update: AppUpdateStatus,
    onOpenFeedback: () -> Unit,
    onCheckForUpdate: () -> Unit,
    onDownloadUpdate: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The title comes from string resources, and the caller's modifier applies to the whole group
    // only.
    SettingsGroup(title = stringResource(Res.string.settings_group_help), modifier = modifier) {
        // A click here calls onOpenFeedback directly.
        NavigationRow(
            icon = ArtyIcons.feedback,
            title = stringResource(Res.string.settings_help_feedback_title),
            subtitle = stringResource(Res.string.settings_help_feedback_subtitle),
            onClick = onOpenFeedback,
        )
        // Placed after the feedback row, it receives the status and both update callbacks
        // unchanged.
        UpdateRow(
            status = update,
            onCheck = onCheckForUpdate,
            onDownload = onDownloadUpdate,
        )
    }
}
