/*
 * Hidden, empty hint function marking HomeViewModel as a view model in Di's component scan.
 */
package org.koin.plugin.hints

import eu.calrenex.kmp.home.ui.HomeViewModel
import kotlin.DeprecationLevel

@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
fun `componentscan_eu_calrenex_kmp_home_ui_Di_viewmodel`(contributed: HomeViewModel) {
}
