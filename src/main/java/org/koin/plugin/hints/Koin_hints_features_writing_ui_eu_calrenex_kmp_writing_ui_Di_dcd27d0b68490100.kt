/*
 * Declares four hidden overloads sharing one name, each taking one view model type and doing
 * nothing, so the parameter types record which view models belong to the Di scan.
 */
package org.koin.plugin.hints

import eu.calrenex.kmp.writing.ui.feedback.WritingReviewViewModel
import eu.calrenex.kmp.writing.ui.history.WritingHistoryViewModel
import eu.calrenex.kmp.writing.ui.topics.WritingTopicsViewModel
import eu.calrenex.kmp.writing.ui.writing.WritingEditorViewModel

/**
 * HIDDEN level keeps each overload unresolvable from Kotlin source.
 */
@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
fun componentscan_eu_calrenex_kmp_writing_ui_Di_viewmodel(contributed: WritingReviewViewModel): Unit {
}

@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
fun componentscan_eu_calrenex_kmp_writing_ui_Di_viewmodel(contributed: WritingHistoryViewModel): Unit {
}

@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
fun componentscan_eu_calrenex_kmp_writing_ui_Di_viewmodel(contributed: WritingTopicsViewModel): Unit {
}

/**
 * Unlike the other three overloads, this one is internal, so it is visible only inside its module.
 */
@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
internal fun componentscan_eu_calrenex_kmp_writing_ui_Di_viewmodel(contributed: WritingEditorViewModel): Unit {
}
