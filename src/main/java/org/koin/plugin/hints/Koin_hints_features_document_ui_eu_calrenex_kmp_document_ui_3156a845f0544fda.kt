/*
 * An empty, source-hidden function carrying only a DocumentViewModel parameter type and its name.
 */
package org.koin.plugin.hints

import eu.calrenex.kmp.document.ui.document.DocumentViewModel

@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_document_ui_Di_viewmodel(contributed: DocumentViewModel): Unit {
}
