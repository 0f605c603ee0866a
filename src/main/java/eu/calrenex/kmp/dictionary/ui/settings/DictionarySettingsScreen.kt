/*
 * Shows the dictionary settings screen. A stateful entry point reads the settings from a view
 * model and hands them to a stateless content composable. That composable builds one settings
 * group with a dictionary dropdown, a word-details row and a translator dropdown. Each user choice
 * goes back up through DictionarySettingsActions or the navigation callbacks, so the composables
 * here hold no settings state of their own. When the translator is the tutor model, an extra row
 * offers a jump to the model settings. A private extension turns a nullable source into a dropdown
 * option, with null standing for the switched-off translator.
 */
package eu.calrenex.kmp.dictionary.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import eu.calrenex.kmp.design.components.atoms.ArtyButton
import eu.calrenex.kmp.design.components.settings.DropdownOption
import eu.calrenex.kmp.design.components.settings.SettingRow
import eu.calrenex.kmp.design.components.settings.SettingsGroup
import eu.calrenex.kmp.design.components.settings.SettingsScaffold
import eu.calrenex.kmp.design.icons.ArtyIcons
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.dictionary.domain.settings.DictionarySettings
import eu.calrenex.kmp.dictionary.domain.settings.DictionarySource
import eu.calrenex.kmp.dictionary.domain.settings.DictionarySourceRole
import eu.calrenex.kmp.dictionary.domain.settings.optionsFor
import eu.calrenex.kmp.dictionary.ui.generated.resources.Res
import eu.calrenex.kmp.dictionary.ui.generated.resources.dictionary_settings_dictionary
import eu.calrenex.kmp.dictionary.ui.generated.resources.dictionary_settings_no_translator
import eu.calrenex.kmp.dictionary.ui.generated.resources.dictionary_settings_no_translator_caption
import eu.calrenex.kmp.dictionary.ui.generated.resources.dictionary_settings_open_llm
import eu.calrenex.kmp.dictionary.ui.generated.resources.dictionary_settings_open_llm_caption
import eu.calrenex.kmp.dictionary.ui.generated.resources.dictionary_settings_sources
import eu.calrenex.kmp.dictionary.ui.generated.resources.dictionary_settings_title
import eu.calrenex.kmp.dictionary.ui.generated.resources.dictionary_settings_translator
import eu.calrenex.kmp.dictionary.ui.settings.components.WordDetailsRow
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

/**
 * The view model defaults to one resolved through Koin; previews and tests can skip this wrapper
 * and call DictionarySettingsContent with plain values.
 */
@Composable
fun DictionarySettingsScreen(
    onNavigateBack: () -> Unit,
    onOpenModelSettings: () -> Unit,
    viewModel: DictionarySettingsViewModel = koinViewModel(),
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so a
    // backgrounded screen stops pulling updates and resumes from the latest value.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Only state.dictionary is passed down and the handlers are wrapped as method references, so
    // the content composable never touches the view model and stays previewable.
    DictionarySettingsContent(
        settings = state.dictionary,
        onNavigateBack = onNavigateBack,
        onOpenModelSettings = onOpenModelSettings,
        actions =
            DictionarySettingsActions(
                onDictionarySelected = viewModel::onDictionarySelected,
                onTranslatorSelected = viewModel::onTranslatorSelected,
                onWordDetailsChanged = viewModel::onWordDetailsChanged,
            ),
    )
}

/**
 * Stateless: everything drawn comes from settings, and every change leaves through actions,
 * onNavigateBack or onOpenModelSettings.
 */
@Composable
fun DictionarySettingsContent(
    settings: DictionarySettings,
    onNavigateBack: () -> Unit,
    onOpenModelSettings: () -> Unit,
    actions: DictionarySettingsActions,
    modifier: Modifier = Modifier,
) {
    SettingsScaffold(
        title = stringResource(Res.string.dictionary_settings_title),
        onNavigateBack = onNavigateBack,
        modifier = modifier,
    ) {
        SettingsGroup(title = stringResource(Res.string.dictionary_settings_sources)) {
            // The dictionary list never contains a null entry, but the dropdown's value type is
            // nullable, so a null selection is dropped here rather than forwarded to
            // onDictionarySelected.
            SettingRow(
                label = stringResource(Res.string.dictionary_settings_dictionary),
                selected = settings.dictionary.asOption(),
                options = optionsFor(DictionarySourceRole.DICTIONARY).map { it.asOption() },
                onSelect = { it?.let(actions.onDictionarySelected) },
            )
            // Shows and toggles settings.wordDetails; the change goes straight to
            // onWordDetailsChanged.
            WordDetailsRow(settings.wordDetails, actions.onWordDetailsChanged)
            // The translator may be switched off, so a "none" entry follows the real sources.
            SettingRow(
                label = stringResource(Res.string.dictionary_settings_translator),
                selected = settings.translator.asOption(),
                options = (optionsFor(DictionarySourceRole.TRANSLATOR).map { it.asOption() } + null.asOption()),
                onSelect = actions.onTranslatorSelected,
            )
            // Visibility depends only on settings.translator, so picking any other translator
            // hides this row on the next recomposition.
            if (settings.translator == DictionarySource.TUTOR_MODEL) {
                OpenModelSettingsRow(onOpen = onOpenModelSettings)
            }
        }
    }
}

@Composable
private fun OpenModelSettingsRow(
    onOpen: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The button keeps its natural width, and the caption takes weight(1f) so it fills and wraps
    // in the remaining space.
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .padding(horizontal = ArtyTheme.spacing.space16, vertical = ArtyTheme.spacing.space14),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space14),
    ) {
        ArtyButton(
            text = stringResource(Res.string.dictionary_settings_open_llm),
            onClick = onOpen,
            primary = false,
            icon = ArtyIcons.thinking,
        )
        Text(
            text = stringResource(Res.string.dictionary_settings_open_llm_caption),
            style = ArtyTheme.typography.caption,
            color = ArtyColors.mutedText2,
            modifier = Modifier.weight(1f),
        )
    }
}

/**
 * Selected values and option lists are both built with this function, so the current source gets
 * the same label as its list entry. A null source yields the localized "no translator" label and
 * caption instead of displayName and description().
 */
@Composable
private fun DictionarySource?.asOption(): DropdownOption<DictionarySource?> {
    val source = this
    return DropdownOption(
        value = source,
        label = source?.displayName ?: stringResource(Res.string.dictionary_settings_no_translator),
        description =
            source?.description()
                ?: stringResource(Res.string.dictionary_settings_no_translator_caption),
    )
}

/**
 * MY_MEMORY is the translator and word details are on, so the open-model row stays hidden.
 */
@Preview
@Composable
private fun DictionarySettingsPreview() {
    ArtyTheme {
        DictionarySettingsContent(
            settings =
                DictionarySettings(
                    dictionary = DictionarySource.FREE_DICTIONARY_API,
                    translator = DictionarySource.MY_MEMORY,
                    wordDetails = true,
                ),
            onNavigateBack = {},
            onOpenModelSettings = {},
            actions =
                DictionarySettingsActions(
                    onDictionarySelected = {},
                    onTranslatorSelected = {},
                    onWordDetailsChanged = {},
                ),
        )
    }
}

/**
 * TUTOR_MODEL is the translator, so this preview also renders OpenModelSettingsRow, with word
 * details switched off.
 */
@Preview
@Composable
private fun DictionarySettingsTutorTranslatorPreview() {
    ArtyTheme {
        DictionarySettingsContent(
            settings =
                DictionarySettings(
                    dictionary = DictionarySource.FREE_DICTIONARY_API,
                    translator = DictionarySource.TUTOR_MODEL,
                    wordDetails = false,
                ),
            onNavigateBack = {},
            onOpenModelSettings = {},
            actions =
                DictionarySettingsActions(
                    onDictionarySelected = {},
                    onTranslatorSelected = {},
                    onWordDetailsChanged = {},
                ),
        )
    }
}
