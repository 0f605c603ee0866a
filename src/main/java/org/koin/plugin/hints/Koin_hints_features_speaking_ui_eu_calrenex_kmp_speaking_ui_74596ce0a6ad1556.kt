/*
 * Declares four hidden overloads of one hint function, each taking a different view model:
 * ChatViewModel, FeedbackViewModel, DialogHistoryViewModel and TopicsViewModel. The function's
 * name refers to a viewmodel component scan for Di.
 */
package org.koin.plugin.hints

import eu.calrenex.kmp.speaking.ui.chat.ChatViewModel
import eu.calrenex.kmp.speaking.ui.feedback.FeedbackViewModel
import eu.calrenex.kmp.speaking.ui.history.DialogHistoryViewModel
import eu.calrenex.kmp.speaking.ui.topics.TopicsViewModel

import kotlin.DeprecationLevel

/**
 * The overloads differ only in parameter type, so they can share the name. Their bodies are empty
 * and return Unit.
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN) public fun `componentscan_eu_calrenex_kmp_speaking_ui_Di_viewmodel`(contributed: ChatViewModel): Unit { }

@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN) public fun `componentscan_eu_calrenex_kmp_speaking_ui_Di_viewmodel`(contributed: FeedbackViewModel): Unit { }

@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN) public fun `componentscan_eu_calrenex_kmp_speaking_ui_Di_viewmodel`(contributed: DialogHistoryViewModel): Unit { }

@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN) public fun `componentscan_eu_calrenex_kmp_speaking_ui_Di_viewmodel`(contributed: TopicsViewModel): Unit { }
