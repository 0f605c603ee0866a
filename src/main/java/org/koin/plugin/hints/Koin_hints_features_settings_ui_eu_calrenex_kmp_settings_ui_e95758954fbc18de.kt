/*
 * Lists view model classes from the settings UI packages as overloads of one hidden function name,
 * one parameter type per overload. HIDDEN deprecation keeps them out of source resolution, so
 * nothing calls them and their signatures carry all the information. The overloads stay legal
 * because every parameter type differs.
 */
package org.koin.plugin.hints

/**
 * Koin Compiler Plugin — module hint for this feature module.
 *
 * Each hidden function marks a view model contributed to the settings UI `Di` module by
 * component scan; the functions themselves do nothing.
 */
@Suppress("DEPRECATION")
@Deprecated("Koin compiler plugin internal hint function", level = kotlin.DeprecationLevel.HIDDEN)
fun `componentscan_eu_calrenex_kmp_settings_ui_Di_viewmodel`(@Suppress("UNUSED_PARAMETER") contributed: eu.calrenex.kmp.settings.ui.appearance.AppearanceViewModel)  { }
/**
 * Same name and annotations as its neighbours; only the parameter type changes, and repeating a
 * type would make two conflicting overloads.
 */
@Suppress("DEPRECATION")
@Deprecated("Koin compiler plugin internal hint function", level = kotlin.DeprecationLevel.HIDDEN)
fun `componentscan_eu_calrenex_kmp_settings_ui_Di_viewmodel`(@Suppress("UNUSED_PARAMETER") contributed: eu.calrenex.kmp.settings.ui.categories.SettingsViewModel)  { }
/**
 * Unlike the other overloads, this one is internal, so it is visible only inside its own Kotlin
 * module.
 */
@Suppress("DEPRECATION")
@Deprecated("Koin compiler plugin internal hint function", level = kotlin.DeprecationLevel.HIDDEN)
internal fun `componentscan_eu_calrenex_kmp_settings_ui_Di_viewmodel`(@Suppress("UNUSED_PARAMETER") contributed: eu.calrenex.kmp.settings.ui.language.InterfaceLanguageViewModel)  { }
@Suppress("DEPRECATION")
@Deprecated("Koin compiler plugin internal hint function", level = kotlin.DeprecationLevel.HIDDEN)
fun `componentscan_eu_calrenex_kmp_settings_ui_Di_viewmodel`(@Suppress("UNUSED_PARAMETER") contributed: eu.calrenex.kmp.settings.ui.language.LanguageSettingsViewModel)  { }
@Suppress("DEPRECATION")
@Deprecated("Koin compiler plugin internal hint function", level = kotlin.DeprecationLevel.HIDDEN)
fun `componentscan_eu_calrenex_kmp_settings_ui_Di_viewmodel`(@Suppress("UNUSED_PARAMETER") contributed: eu.calrenex.kmp.settings.ui.llm.LlmSettingsViewModel)  { }
/**
 * Last entry; its package sits under the same settings UI root as the others.
 */
@Suppress("DEPRECATION")
@Deprecated("Koin compiler plugin internal hint function", level = kotlin.DeprecationLevel.HIDDEN)
fun `componentscan_eu_calrenex_kmp_settings_ui_Di_viewmodel`(@Suppress("UNUSED_PARAMETER") contributed: eu.calrenex.kmp.settings.ui.personalisation.PersonalisationViewModel)  { }
