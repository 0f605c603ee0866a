/*
 * Shows the settings home screen. SettingsScreen gets its state from a Koin-provided view model
 * and a platform link opener, then passes plain values and callbacks to SettingsScreenContent,
 * which holds no state, so previews can drive it directly. The content builds one titled group per
 * SettingsSection, lists the categories belonging to that section with a subtitle computed from
 * the current state, and ends with a help group for feedback and update actions.
 */
package eu.calrenex.kmp.settings.ui.categories

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import eu.calrenex.kmp.design.components.platform.rememberLinkOpener
import eu.calrenex.kmp.design.components.settings.SettingsGroup
import eu.calrenex.kmp.design.components.settings.SettingsScaffold
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.settings.domain.appearance.ThemePreference
import eu.calrenex.kmp.settings.domain.language.InterfaceLanguage
import eu.calrenex.kmp.settings.domain.update.AppUpdateStatus
import eu.calrenex.kmp.settings.ui.categories.components.HelpGroup
import eu.calrenex.kmp.settings.ui.components.NavigationRow
import eu.calrenex.kmp.settings.ui.generated.resources.Res
import eu.calrenex.kmp.settings.ui.generated.resources.settings_title
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun SettingsScreen(
    onOpenCategory: (SettingsCategory) -> Unit,
    onOpenFeedback: () -> Unit,
    viewModel: SettingsViewModel = koinViewModel(),
) {
    // The delegated state recomposes the screen on each new value, and collection pauses while the
    // lifecycle is below STARTED.
    val state by viewModel.state.collectAsStateWithLifecycle()
    val openLink = rememberLinkOpener()
    // The download callback reads the delegated state when it is clicked, so it uses the latest
    // download URL; if that URL is null, the click does nothing.
    SettingsScreenContent(
        state = state,
        onOpenCategory = onOpenCategory,
        onOpenFeedback = onOpenFeedback,
        onCheckForUpdate = viewModel::onCheckForUpdate,
        onDownloadUpdate = {
            state.update.downloadUrl?.let(openLink)
        },
    )
}

@Composable
internal fun SettingsScreenContent(
    state: SettingsUiState,
    onOpenCategory: (SettingsCategory) -> Unit,
    onOpenFeedback: () -> Unit,
    onCheckForUpdate: () -> Unit,
    onDownloadUpdate: () -> Unit,
    modifier: Modifier = Modifier,
) {
    SettingsScaffold(
        title = stringResource(Res.string.settings_title),
        modifier = modifier,
    ) {
        // Sections and categories appear in enum declaration order. A section with no matching
        // category still gets a titled group and a spacer. Each section rescans every category, so
        // three sections and ten categories mean thirty checks.
        SettingsSection.entries.forEach { section ->
            SettingsGroup(title = section.title) {
                SettingsCategory.entries
                    .filter { it.section == section }
                    .forEach { category ->
                        NavigationRow(
                            icon = category.icon,
                            title = category.title,
                            subtitle = category.summary(state),
                            onClick = { onOpenCategory(category) },
                        )
                    }
            }
            // The spacer follows every group, including the last, which separates the final
            // section from the help group.
            Spacer(modifier = Modifier.height(ArtyTheme.spacing.space28))
        }

        // The help group sits outside the section loop, so it always comes last.
        HelpGroup(
            update = state.update,
            onOpenFeedback = onOpenFeedback,
            onCheckForUpdate = onCheckForUpdate,
            onDownloadUpdate = onDownloadUpdate,
        )
    }
}

/**
 * Leaves the update status at its default, showing the screen with no update answer.
 */
@Preview
@Composable
private fun SettingsScreenPreview() {
    ArtyTheme {
        SettingsScreenContent(
            state =
                SettingsUiState(
                    theme = ThemePreference.DARK,
                    interfaceLanguage = InterfaceLanguage.GERMAN,
                    learnerName = "Alex",
                ),
            onOpenCategory = {},
            onOpenFeedback = {},
            onCheckForUpdate = {},
            onDownloadUpdate = {},
        )
    }
}

/**
 * Builds the update status with answered, giving a latest version above the current one plus a
 * download URL, to preview the update-available case.
 */
@Preview
@Composable
private fun SettingsScreenUpdateAvailablePreview() {
    ArtyTheme {
        SettingsScreenContent(
            state =
                SettingsUiState(
                    theme = ThemePreference.DARK,
                    interfaceLanguage = InterfaceLanguage.GERMAN,
                    update =
                        AppUpdateStatus(currentVersion = "0.1.0").answered(
                            latestVersion = "0.3.0",
                            downloadUrl = "https://downloads.example/releases/latest",
                        ),
                ),
            onOpenCategory = {},
            onOpenFeedback = {},
            onCheckForUpdate = {},
            onDownloadUpdate = {},
        )
    }
}
