/*
 * Composable helpers turn language settings into display strings and DropdownOption entries
 * through Compose resources. Each language name pairs a native name with a name localized to the
 * current UI locale. nameLabel shows a single name when the two match and otherwise formats both.
 * Everything here except InterfaceLanguage.label has to be read inside composition.
 */
package eu.calrenex.kmp.settings.ui.language

import androidx.compose.runtime.Composable

import eu.calrenex.kmp.design.components.settings.DropdownOption
import eu.calrenex.kmp.settings.domain.language.InterfaceLanguage
import eu.calrenex.kmp.settings.domain.language.Language
import eu.calrenex.kmp.settings.domain.language.LanguageLevel
import eu.calrenex.kmp.settings.domain.language.LearningSettings
import eu.calrenex.kmp.settings.ui.generated.resources.Res
import eu.calrenex.kmp.settings.ui.generated.resources.settings_language_summary
import eu.calrenex.kmp.settings.ui.generated.resources.settings_language_option_label
import eu.calrenex.kmp.settings.ui.generated.resources.settings_language_english
import eu.calrenex.kmp.settings.ui.generated.resources.settings_language_german
import eu.calrenex.kmp.settings.ui.generated.resources.settings_language_spanish
import eu.calrenex.kmp.settings.ui.generated.resources.settings_language_option_description
import eu.calrenex.kmp.settings.ui.generated.resources.settings_level_label
import eu.calrenex.kmp.settings.ui.generated.resources.settings_level_a1
import eu.calrenex.kmp.settings.ui.generated.resources.settings_level_a2
import eu.calrenex.kmp.settings.ui.generated.resources.settings_level_b1
import eu.calrenex.kmp.settings.ui.generated.resources.settings_level_b2
import eu.calrenex.kmp.settings.ui.generated.resources.settings_level_c1
import eu.calrenex.kmp.settings.ui.generated.resources.settings_level_c2

import org.jetbrains.compose.resources.stringResource

/**
 * The summary resource is filled positionally with the target label, then the level code, then the
 * source label.
 */
@Composable
fun LearningSettings.summary(): String = stringResource(
    Res.string.settings_language_summary,
    target.label,
    level.code,
    source.label,
)

val Language.label: String
    @Composable get() {
        // The localized name comes from the resource that getNameResource picks for this language.
        val localizedName = stringResource(getNameResource())
        return nameLabel(nativeName, localizedName)
    }

@Composable
private fun nameLabel(name: String, localizedName: String) = if (name == localizedName) {
    localizedName
} else {
    stringResource(Res.string.settings_language_option_label, name, localizedName)
}

/**
 * The when is exhaustive over Language, so a new constant will not compile until it is given a
 * name resource here.
 */
private fun Language.getNameResource() = when (this) {
    Language.ENGLISH -> Res.string.settings_language_english
    Language.GERMAN -> Res.string.settings_language_german
    Language.SPANISH -> Res.string.settings_language_spanish
}

val LanguageLevel.label: String
    /**
     * The label joins the level code with its localized title from title().
     */
    @Composable get() = stringResource(Res.string.settings_level_label, code, title())

@Composable
fun LanguageLevel.title(): String = stringResource(
    when (this) {
        LanguageLevel.A1 -> Res.string.settings_level_a1
        LanguageLevel.A2 -> Res.string.settings_level_a2
        LanguageLevel.B1 -> Res.string.settings_level_b1
        LanguageLevel.B2 -> Res.string.settings_level_b2
        LanguageLevel.C1 -> Res.string.settings_level_c1
        LanguageLevel.C2 -> Res.string.settings_level_c2
    },
)

/**
 * The label folds equal names into one, but the description always passes both the native and the
 * localized name, even when they match.
 */
@Composable
fun Language.asOption(): DropdownOption<Language> {
    return DropdownOption(
        value = this,
        label = label,
        description = nameDescription(nativeName, stringResource(getNameResource())),
    )
}

@Composable
private fun nameDescription(name: String, localizedName: String) = stringResource(
    Res.string.settings_language_option_description,
    name,
    localizedName,
)

/**
 * The description is the level's blurb used as is, without the resource lookup the label goes
 * through.
 */
@Composable
fun LanguageLevel.asOption(): DropdownOption<LanguageLevel> = DropdownOption(
    value = this,
    label = label,
    description = blurb,
)

/**
 * Interface languages map to name resources separately from Language, covering only English and
 * German, and their option has no description.
 */
@Composable
fun InterfaceLanguage.asOption(): DropdownOption<InterfaceLanguage> {
    val localizedName = stringResource(
        when (this) {
            InterfaceLanguage.ENGLISH -> Res.string.settings_language_english
            InterfaceLanguage.GERMAN -> Res.string.settings_language_german
        },
    )
    return DropdownOption(
        value = this,
        label = nameLabel(nativeName, localizedName),
    )
}

/** The native name, not translated. */
val InterfaceLanguage.label: String get() = nativeName
