/*
 * Declares two empty overloads with one name, one for each view model type, and the hidden
 * deprecation level keeps both out of reach of source code.
 */
package org.koin.plugin.hints

import eu.calrenex.kmp.reading.ui.freetext.FreeTextViewModel
import eu.calrenex.kmp.reading.ui.library.StartPageViewModel

@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_reading_ui_Di_viewmodel(contributed: FreeTextViewModel) {
}

/**
 * The parameter type alone tells this overload apart from the one above.
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_reading_ui_Di_viewmodel(contributed: StartPageViewModel) {
}
