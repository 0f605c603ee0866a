/*
 * Shows and edits the app's interface language. The screen collects the view model's state and
 * hands it to a stateless content composable, which draws a scaffold with one settings group
 * holding a single choice row. A selection goes back up to the view model's handler, and a new
 * state value recomposes the row.
 */
package eu.calrenex.kmp.settings.ui.language

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import eu.calrenex.kmp.design.components.settings.SettingRow
import eu.calrenex.kmp.design.components.settings.SettingsGroup
import eu.calrenex.kmp.design.components.settings.SettingsScaffold
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.settings.domain.language.InterfaceLanguage
import eu.calrenex.kmp.settings.ui.generated.resources.Res
import eu.calrenex.kmp.settings.ui.generated.resources.settings_interface_language_title
import eu.calrenex.kmp.settings.ui.generated.resources.settings_language_group_app
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

@Composable
internal fun InterfaceLanguageScreen(
    onNavigateBack: () -> Unit,
    viewModel: InterfaceLanguageViewModel = koinViewModel(),
) {
    // Collection pauses while the lifecycle is below STARTED, and each new value triggers
    // recomposition.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // The method reference keeps the content free of the view model, so the preview can drive it
    // directly.
    InterfaceLanguageContent(
        interfaceLanguage = state,
        onInterfaceLanguageSelected = viewModel::onInterfaceLanguageSelected,
        onNavigateBack = onNavigateBack,
    )
}

@Composable
internal fun InterfaceLanguageContent(
    interfaceLanguage: InterfaceLanguage,
    onInterfaceLanguageSelected: (InterfaceLanguage) -> Unit,
    onNavigateBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    SettingsScaffold(
        title = stringResource(Res.string.settings_language_group_app),
        modifier = modifier,
        onNavigateBack = onNavigateBack,
    ) {
        SettingsGroup(title = stringResource(Res.string.settings_language_group_app)) {
            // The options come from every InterfaceLanguage entry in declaration order, and the
            // selected value goes through the same asOption conversion as each option.
            SettingRow(
                label = stringResource(Res.string.settings_interface_language_title),
                selected = interfaceLanguage.asOption(),
                options = InterfaceLanguage.entries.map { it.asOption() },
                onSelect = onInterfaceLanguageSelected,
            )
        }
    }
}

@Preview
@Composable
private fun InterfaceLanguagePreview() {
    // With no-op callbacks, choosing an option in the preview leaves the shown language unchanged.
    ArtyTheme {
        InterfaceLanguageContent(
            interfaceLanguage = InterfaceLanguage.ENGLISH,
            onInterfaceLanguageSelected = {},
            onNavigateBack = {},
        )
    }
}
