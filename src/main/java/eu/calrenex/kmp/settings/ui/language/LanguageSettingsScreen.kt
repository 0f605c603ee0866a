/*
 * Renders the language settings screen. The stateful entry point collects the view model's state
 * and passes its learning settings and view-model method references to a stateless content
 * composable. That composable lays out two groups of selection rows inside a settings scaffold.
 * User choices go back only through the callbacks. The content never changes the settings itself,
 * so the rows show a new value only after the view model emits new state.
 */
package eu.calrenex.kmp.settings.ui.language

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import eu.calrenex.kmp.design.components.settings.SettingRow
import eu.calrenex.kmp.design.components.settings.SettingsGroup
import eu.calrenex.kmp.design.components.settings.SettingsScaffold
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.settings.domain.language.Language
import eu.calrenex.kmp.settings.domain.language.LanguageLevel
import eu.calrenex.kmp.settings.domain.language.LearningSettings
import eu.calrenex.kmp.settings.ui.generated.resources.Res
import eu.calrenex.kmp.settings.ui.generated.resources.settings_language_explained_in
import eu.calrenex.kmp.settings.ui.generated.resources.settings_language_group_course
import eu.calrenex.kmp.settings.ui.generated.resources.settings_language_group_level
import eu.calrenex.kmp.settings.ui.generated.resources.settings_language_learning
import eu.calrenex.kmp.settings.ui.generated.resources.settings_language_level_row
import eu.calrenex.kmp.settings.ui.generated.resources.settings_language_title
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

/**
 * Language configuration — course setup (the language being learned and the language
 * explanations are given in) plus the learner's level.
 */
@Composable
fun LanguageSettingsScreen(
    onNavigateBack: () -> Unit,
    viewModel: LanguageSettingsViewModel = koinViewModel(),
) {
    // Collection runs only while the lifecycle is at least started, so state updates pause while
    // the screen is in the background.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Keying remember on the view model keeps each method reference stable across recompositions;
    // a different view model instance produces fresh references.
    LanguageSettingsContent(
        learning = state.learning,
        onTargetSelected = remember(viewModel) { viewModel::onTargetLanguageSelected },
        onSourceSelected = remember(viewModel) { viewModel::onSourceLanguageSelected },
        onLevelSelected = remember(viewModel) { viewModel::onLevelSelected },
        onNavigateBack = onNavigateBack,
    )
}

/**
 * Everything arrives as parameters, which lets the preview render this without a view model.
 */
@Composable
fun LanguageSettingsContent(
    learning: LearningSettings,
    onTargetSelected: (Language) -> Unit,
    onSourceSelected: (Language) -> Unit,
    onLevelSelected: (LanguageLevel) -> Unit,
    onNavigateBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    SettingsScaffold(
        title = stringResource(Res.string.settings_language_title),
        onNavigateBack = onNavigateBack,
        modifier = modifier,
    ) {
        Column {
            SettingsGroup(title = stringResource(Res.string.settings_language_group_course)) {
                // The target and source rows each offer all Language entries, in declaration
                // order, and show the current choice mapped the same way as the options.
                SettingRow(
                    stringResource(Res.string.settings_language_learning),
                    learning.target.asOption(),
                    Language.entries.map { it.asOption() },
                    onTargetSelected,
                )
                SettingRow(
                    stringResource(Res.string.settings_language_explained_in),
                    learning.source.asOption(),
                    Language.entries.map { it.asOption() },
                    onSourceSelected,
                )
            }
            // The gap between the course group and the level group comes from the theme's spacing
            // tokens rather than a fixed value.
            Spacer(Modifier.height(ArtyTheme.spacing.space28))
            SettingsGroup(title = stringResource(Res.string.settings_language_group_level)) {
                // The row label is formatted with the target language's label, so changing the
                // target also changes this label on the next state emission.
                SettingRow(
                    stringResource(Res.string.settings_language_level_row, learning.target.label),
                    learning.level.asOption(),
                    LanguageLevel.entries.map { it.asOption() },
                    onLevelSelected,
                )
            }
        }
    }
}

@Preview
@Composable
private fun LanguageSettingsPreview() = ArtyTheme(darkTheme = false) {
    // Fixed sample settings: learning Spanish, explained in English, at level B1.
    LanguageSettingsContent(
        learning = LearningSettings(target = Language.SPANISH, source = Language.ENGLISH, level = LanguageLevel.B1),
        onTargetSelected = {},
        onSourceSelected = {},
        onLevelSelected = {},
        onNavigateBack = {},
    )
}
