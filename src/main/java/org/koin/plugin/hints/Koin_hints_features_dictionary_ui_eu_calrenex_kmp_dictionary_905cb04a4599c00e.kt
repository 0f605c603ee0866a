/*
 * Hidden hints for the Koin compiler plugin, one for each view model found by Di's component scan.
 * The meaning sits in the parameter types, and the bodies are empty. The HIDDEN deprecation level
 * keeps these overloads out of reach of ordinary Kotlin source.
 */
package org.koin.plugin.hints

import eu.calrenex.kmp.dictionary.ui.panel.LookupPanelActions
import eu.calrenex.kmp.dictionary.ui.panel.LookupPanelViewModel
import eu.calrenex.kmp.dictionary.ui.screen.DictionaryViewModel
import eu.calrenex.kmp.dictionary.ui.settings.DictionarySettingsViewModel
import kotlin.DeprecationLevel

/**
 * Besides the view model, this hint lists LookupPanelActions as binding0.
 */
@Deprecated(level = DeprecationLevel.HIDDEN, message = "Koin compiler plugin internal hint function")
fun componentscan_eu_calrenex_kmp_dictionary_ui_Di_viewmodel(contributed: LookupPanelViewModel, binding0: LookupPanelActions) {
}

@Deprecated(level = DeprecationLevel.HIDDEN, message = "Koin compiler plugin internal hint function")
fun componentscan_eu_calrenex_kmp_dictionary_ui_Di_viewmodel(contributed: DictionaryViewModel) {
}

@Deprecated(level = DeprecationLevel.HIDDEN, message = "Koin compiler plugin internal hint function")
fun componentscan_eu_calrenex_kmp_dictionary_ui_Di_viewmodel(contributed: DictionarySettingsViewModel) {
}
