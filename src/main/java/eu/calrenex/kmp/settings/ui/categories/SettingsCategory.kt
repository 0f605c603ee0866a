/*
 * Enumerates the nine settings categories, in declaration order.
 */
package eu.calrenex.kmp.settings.ui.categories

enum class SettingsCategory {
    LANGUAGES,
    PERSONALISATION,
    APPEARANCE,
    DICTIONARY,
    LLM_MODELS,
    APP_LANGUAGE,
    AUDIO,
    IMPORTS,
    BACKUP,
}
