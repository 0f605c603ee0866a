/*
 * Renders the appearance settings as one selectable option per ThemePreference entry inside a
 * titled settings scaffold. AppearanceScreen reads the view model's state and passes its theme and
 * callbacks to the stateless AppearanceContent, which the preview renders with fixed values. A tap
 * only reports the choice upward, and the highlight moves once new state arrives.
 */
package eu.calrenex.kmp.settings.ui.appearance

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import eu.calrenex.kmp.design.components.settings.SettingsGroup
import eu.calrenex.kmp.design.components.settings.SettingsScaffold
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.settings.domain.appearance.ThemePreference
import eu.calrenex.kmp.settings.ui.appearance.components.ThemeOption
import eu.calrenex.kmp.settings.ui.generated.resources.Res
import eu.calrenex.kmp.settings.ui.generated.resources.settings_appearance_group_theme
import eu.calrenex.kmp.settings.ui.generated.resources.settings_appearance_title
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun AppearanceScreen(onNavigateBack: () -> Unit, viewModel: AppearanceViewModel = koinViewModel()) {
    // Collection stops when the lifecycle falls below STARTED, so state updates reach the screen
    // only while it is visible.
    val state by viewModel.state.collectAsStateWithLifecycle()
    AppearanceContent(theme = state.theme, onThemeSelected = viewModel::onThemeSelected, onNavigateBack = onNavigateBack)
}

@Composable
fun AppearanceContent(theme: ThemePreference, onThemeSelected: (ThemePreference) -> Unit, onNavigateBack: () -> Unit, modifier: Modifier = Modifier) {
    SettingsScaffold(title = stringResource(Res.string.settings_appearance_title), onNavigateBack = onNavigateBack, modifier = modifier) {
        SettingsGroup(title = stringResource(Res.string.settings_appearance_group_theme)) {
            // Options appear in enum declaration order, and exactly one is marked selected: the
            // entry equal to theme.
            ThemePreference.entries.forEach { preference ->
                ThemeOption(preference = preference, selected = preference == theme, onClick = { onThemeSelected(preference) })
            }
        }
    }
}

@Preview
@Composable
private fun AppearancePreview() {
    ArtyTheme { AppearanceContent(theme = ThemePreference.SYSTEM, onThemeSelected = {}, onNavigateBack = {}) }
}
