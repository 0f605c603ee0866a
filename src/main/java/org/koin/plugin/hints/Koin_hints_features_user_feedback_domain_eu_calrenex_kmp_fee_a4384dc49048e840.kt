/*
 * Names six feedback use cases through overloads of one empty function, one overload per parameter
 * type. HIDDEN deprecation keeps every overload out of reach of source callers, and each body is
 * empty, so none has any runtime effect.
 */
package org.koin.plugin.hints

import eu.calrenex.kmp.feedback.usecases.ObserveFeedbackQuotaUseCase
import eu.calrenex.kmp.feedback.usecases.ObserveFeedbackThreadUseCase
import eu.calrenex.kmp.feedback.usecases.ObserveFeedbackThreadsUseCase
import eu.calrenex.kmp.feedback.usecases.RefreshFeedbackUseCase
import eu.calrenex.kmp.feedback.usecases.ReplyToFeedbackUseCase
import eu.calrenex.kmp.feedback.usecases.ReportIssueUseCase

import kotlin.DeprecationLevel

/**
 * Overloads differ only in parameter type; two with the same type would clash as conflicting
 * declarations, so each use case appears once.
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_feedback_Di_factory(contributed: ObserveFeedbackQuotaUseCase): Unit {
}

@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_feedback_Di_factory(contributed: ObserveFeedbackThreadUseCase): Unit {
}

@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_feedback_Di_factory(contributed: ObserveFeedbackThreadsUseCase): Unit {
}

@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_feedback_Di_factory(contributed: RefreshFeedbackUseCase): Unit {
}

@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_feedback_Di_factory(contributed: ReplyToFeedbackUseCase): Unit {
}

@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_feedback_Di_factory(contributed: ReportIssueUseCase): Unit {
}
