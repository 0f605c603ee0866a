/*
 * Turns each settings category and section into the localised title, icon and one-line live
 * summary used by the combined Settings list. Titles and summaries read string resources, so they
 * must be called during composition. The icon mapping is a plain getter that can be read anywhere.
 * Summaries take the current SettingsUiState and hand each category to a small helper. The
 * dictionary and LLM rows both rely on the tutor model name, which is null when no provider is
 * chosen.
 */
package eu.calrenex.kmp.settings.ui.categories

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import eu.calrenex.kmp.design.icons.ArtyIcons
import eu.calrenex.kmp.settings.domain.tutor.LlmProviderChoice
import eu.calrenex.kmp.settings.ui.appearance.getLabel
import eu.calrenex.kmp.settings.ui.generated.resources.Res
import eu.calrenex.kmp.settings.ui.generated.resources.settings_category_app_language
import eu.calrenex.kmp.settings.ui.generated.resources.settings_category_appearance
import eu.calrenex.kmp.settings.ui.generated.resources.settings_category_audio
import eu.calrenex.kmp.settings.ui.generated.resources.settings_category_backup
import eu.calrenex.kmp.settings.ui.generated.resources.settings_category_dictionary
import eu.calrenex.kmp.settings.ui.generated.resources.settings_category_imports
import eu.calrenex.kmp.settings.ui.generated.resources.settings_category_languages
import eu.calrenex.kmp.settings.ui.generated.resources.settings_category_llm
import eu.calrenex.kmp.settings.ui.generated.resources.settings_category_personalisation
import eu.calrenex.kmp.settings.ui.generated.resources.settings_group_data
import eu.calrenex.kmp.settings.ui.generated.resources.settings_group_language
import eu.calrenex.kmp.settings.ui.generated.resources.settings_group_system
import eu.calrenex.kmp.settings.ui.generated.resources.settings_summary_audio
import eu.calrenex.kmp.settings.ui.generated.resources.settings_summary_imports_many
import eu.calrenex.kmp.settings.ui.generated.resources.settings_summary_imports_none
import eu.calrenex.kmp.settings.ui.generated.resources.settings_summary_imports_one
import eu.calrenex.kmp.settings.ui.generated.resources.settings_summary_llm_none
import eu.calrenex.kmp.settings.ui.generated.resources.settings_summary_microphone
import eu.calrenex.kmp.settings.ui.generated.resources.settings_summary_microphone_default
import eu.calrenex.kmp.settings.ui.generated.resources.settings_summary_personalisation
import eu.calrenex.kmp.settings.ui.generated.resources.settings_summary_personalisation_no_name
import eu.calrenex.kmp.settings.ui.generated.resources.settings_summary_theme
import eu.calrenex.kmp.settings.ui.language.label
import eu.calrenex.kmp.settings.ui.language.summary
import eu.calrenex.kmp.settings.ui.personalisation.secondsLabel
import eu.calrenex.kmp.settings.ui.personalisation.voiceLabel
import org.jetbrains.compose.resources.stringResource

/**
 * The localised row/section title for a [SettingsCategory] or [SettingsSection].
 */
val SettingsCategory.title: String
    @Composable get() = stringResource(
        when (this) {
            SettingsCategory.LANGUAGES -> Res.string.settings_category_languages
            SettingsCategory.PERSONALISATION -> Res.string.settings_category_personalisation
            SettingsCategory.APPEARANCE -> Res.string.settings_category_appearance
            SettingsCategory.DICTIONARY -> Res.string.settings_category_dictionary
            SettingsCategory.LLM_MODELS -> Res.string.settings_category_llm
            SettingsCategory.APP_LANGUAGE -> Res.string.settings_category_app_language
            SettingsCategory.AUDIO -> Res.string.settings_category_audio
            SettingsCategory.IMPORTS -> Res.string.settings_category_imports
            SettingsCategory.BACKUP -> Res.string.settings_category_backup
        },
    )

/**
 * Section headers read the settings_group_* keys, not the settings_category_* keys. So the
 * LANGUAGE section header and the LANGUAGES category row stay separate strings.
 */
val SettingsSection.title: String
    @Composable get() = stringResource(
        when (this) {
            SettingsSection.LANGUAGE -> Res.string.settings_group_language
            SettingsSection.SYSTEM -> Res.string.settings_group_system
            SettingsSection.DATA -> Res.string.settings_group_data
        },
    )

/** The list-leading icon for a [SettingsCategory], reusing existing semantic icons. */
val SettingsCategory.icon: ImageVector
    get() = when (this) {
        // This getter is not composable, unlike title. APPEARANCE always maps to themeLight,
        // whatever theme is active.
        SettingsCategory.LANGUAGES -> ArtyIcons.reading
        SettingsCategory.PERSONALISATION -> ArtyIcons.personalisation
        SettingsCategory.APPEARANCE -> ArtyIcons.themeLight
        SettingsCategory.DICTIONARY -> ArtyIcons.dictionary
        SettingsCategory.LLM_MODELS -> ArtyIcons.thinking
        SettingsCategory.APP_LANGUAGE -> ArtyIcons.appLanguage
        SettingsCategory.AUDIO -> ArtyIcons.audioSettings
        SettingsCategory.IMPORTS -> ArtyIcons.importWords
        SettingsCategory.BACKUP -> ArtyIcons.history
    }

/** The live value summary a category row shows beneath its title on the list. */
@Composable
fun SettingsCategory.summary(state: SettingsUiState): String = when (this) {
    // Every branch yields display text for the row beneath its title. LANGUAGES, DICTIONARY and
    // BACKUP use summary() extensions on their own sub-states, and the rest use the private
    // helpers below.
    SettingsCategory.LANGUAGES -> state.learning.summary()
    SettingsCategory.PERSONALISATION -> state.personalisationSummary()
    SettingsCategory.APPEARANCE ->
        stringResource(Res.string.settings_summary_theme, state.theme.getLabel())
    // The dictionary summary is given tutorModelName. That value is null whenever the tutor
    // provider is LlmProviderChoice.NONE.
    SettingsCategory.DICTIONARY -> state.dictionary.summary(state.tutorModelName)
    SettingsCategory.LLM_MODELS -> state.llmSummary()
    // Only this branch shows a bare label, with no surrounding format string.
    SettingsCategory.APP_LANGUAGE -> state.interfaceLanguage.label
    SettingsCategory.AUDIO -> state.audioSummary()
    SettingsCategory.IMPORTS -> state.importsSummary()
    SettingsCategory.BACKUP -> state.backup.summary()
}

/** The tutor provider's display name, or null when no provider is chosen. */
private val SettingsUiState.tutorModelName: String?
    get() = tutor.provider.displayName.takeIf { tutor.provider != LlmProviderChoice.NONE }

/** The chosen microphone (or the default one) plus the end-of-turn delay. */
@Composable
private fun SettingsUiState.audioSummary(): String {
    // A null audio.input falls back to the default-microphone string. Otherwise the input's label
    // is placed into the microphone format string.
    val microphone =
        audio.input?.let { stringResource(Res.string.settings_summary_microphone, it.label) }
            ?: stringResource(Res.string.settings_summary_microphone_default)
    // The outer format takes two arguments: the microphone text built above and the end-of-turn
    // delay formatted by secondsLabel.
    return stringResource(Res.string.settings_summary_audio, microphone, secondsLabel(audio.endOfTurn))
}

/**
 * Exactly 1 active import picks the singular string with no count argument. Above 1 passes the
 * count. Zero or any negative value falls through to the none string.
 */
@Composable
private fun SettingsUiState.importsSummary(): String = when {
    activeImports == 1 -> stringResource(Res.string.settings_summary_imports_one)
    // For example, activeImports = 3 takes this branch and passes 3 as the format argument.
    activeImports > 1 -> stringResource(Res.string.settings_summary_imports_many, activeImports)
    else -> stringResource(Res.string.settings_summary_imports_none)
}

/**
 * A null learnerName is replaced by the no-name string before formatting. The voice and
 * end-of-turn delay come from the same audio state that audioSummary reads.
 */
@Composable
private fun SettingsUiState.personalisationSummary(): String =
    stringResource(
        Res.string.settings_summary_personalisation,
        learnerName ?: stringResource(Res.string.settings_summary_personalisation_no_name),
        voiceLabel(audio.voice),
        secondsLabel(audio.endOfTurn),
    )

/**
 * When the provider is NONE, tutorModelName is null and the row shows the none string. Otherwise
 * it shows the provider's display name unchanged.
 */
@Composable
private fun SettingsUiState.llmSummary(): String =
    tutorModelName ?: stringResource(Res.string.settings_summary_llm_none)
