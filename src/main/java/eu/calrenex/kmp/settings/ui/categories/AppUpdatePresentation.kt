/*
 * Turns an update check's status into the localized text under the app-update row. It reads
 * strings through Compose resources, so the getter can only run in composable code.
 */
package eu.calrenex.kmp.settings.ui.categories

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.settings.domain.update.AppUpdateStatus
import eu.calrenex.kmp.settings.domain.update.UpdateCheckState
import eu.calrenex.kmp.settings.ui.generated.resources.Res
import eu.calrenex.kmp.settings.ui.generated.resources.settings_update_available
import eu.calrenex.kmp.settings.ui.generated.resources.settings_update_checking
import eu.calrenex.kmp.settings.ui.generated.resources.settings_update_current
import eu.calrenex.kmp.settings.ui.generated.resources.settings_update_never
import eu.calrenex.kmp.settings.ui.generated.resources.settings_update_unreachable
import org.jetbrains.compose.resources.stringResource

/** The row's secondary line, driven by [UpdateCheckState]. */
internal val AppUpdateStatus.summary: String @Composable get() = when (state) {
    // The when has no else branch, so it must cover every UpdateCheckState value; adding a state
    // breaks compilation until a branch is added here.
    UpdateCheckState.NEVER_CHECKED -> stringResource(Res.string.settings_update_never)
    // Only UPDATE_AVAILABLE fills a placeholder; the other four strings take no arguments.
    UpdateCheckState.CHECKING -> stringResource(Res.string.settings_update_checking)
    UpdateCheckState.UP_TO_DATE -> stringResource(Res.string.settings_update_current)
    UpdateCheckState.UNREACHABLE -> stringResource(Res.string.settings_update_unreachable)
    // An unknown latest version renders blank.
    UpdateCheckState.UPDATE_AVAILABLE -> stringResource(
        Res.string.settings_update_available, latestVersion ?: "",
    )
}
