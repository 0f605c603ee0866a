/*
 * Two hidden overloads share one name and differ only by parameter type, one for each view model
 * class. Each returns Unit and does nothing else, so only their signatures carry information.
 */
package org.koin.plugin.hints

import eu.calrenex.kmp.feedback.ui.FeedbackInboxViewModel
import eu.calrenex.kmp.feedback.ui.FeedbackThreadViewModel

@Deprecated(level = DeprecationLevel.HIDDEN, message = "Koin compiler plugin internal hint function")
public fun `componentscan_eu_calrenex_kmp_feedback_ui_Di_viewmodel`(contributed: FeedbackInboxViewModel): Unit = Unit

@Deprecated(level = DeprecationLevel.HIDDEN, message = "Koin compiler plugin internal hint function")
public fun `componentscan_eu_calrenex_kmp_feedback_ui_Di_viewmodel`(contributed: FeedbackThreadViewModel): Unit = Unit
