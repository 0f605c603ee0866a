@file:JvmName("SettingsSectionKt")

package eu.calrenex.kmp.settings.ui.categories

/**
 * A pure mapping from category to its [SettingsSection] group on the combined list.
 */
val SettingsCategory.section: SettingsSection
    get() = when (this) {
        // The when has no else branch, so a new category will not compile until it is assigned a
        // section.
        SettingsCategory.LANGUAGES,
        SettingsCategory.PERSONALISATION,
        SettingsCategory.DICTIONARY,
        SettingsCategory.LLM_MODELS,
        SettingsCategory.IMPORTS,
        -> SettingsSection.LANGUAGE
        // Appearance, interface language and audio group under SYSTEM, separate from the
        // learning-related LANGUAGE rows.
        SettingsCategory.APPEARANCE,
        SettingsCategory.APP_LANGUAGE,
        SettingsCategory.AUDIO,
        -> SettingsSection.SYSTEM
        // BACKUP is the only category in DATA.
        SettingsCategory.BACKUP -> SettingsSection.DATA
    }
