/*
 * Declares four same-named overloads, each marked with HIDDEN deprecation and each returning Unit
 * without doing anything. Only their parameter types tell them apart. Each takes one contributed
 * class, and the first two also take the interface that class implements as binding0:
 * FeedbackRepositoryImpl with FeedbackRepository, and StoredFeedbackQuota with
 * FeedbackQuotaRepository.
 */
package org.koin.plugin.hints

import eu.calrenex.kmp.feedback.FeedbackQuotaRepository
import eu.calrenex.kmp.feedback.FeedbackRepository
import eu.calrenex.kmp.feedback.data.FeedbackRepositoryImpl
import eu.calrenex.kmp.feedback.data.StoredFeedbackQuota
import eu.calrenex.kmp.feedback.data.StoredReporterId
import eu.calrenex.kmp.feedback.data.remote.FirestoreFeedbackApi

@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
fun componentscan_eu_calrenex_kmp_feedback_data_Di_single(contributed: FeedbackRepositoryImpl, binding0: FeedbackRepository): Unit = Unit

@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
fun componentscan_eu_calrenex_kmp_feedback_data_Di_single(contributed: StoredFeedbackQuota, binding0: FeedbackQuotaRepository): Unit = Unit

/**
 * Unlike the first two overloads, this one and the next take no binding0 parameter.
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
fun componentscan_eu_calrenex_kmp_feedback_data_Di_single(contributed: StoredReporterId): Unit = Unit

@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
fun componentscan_eu_calrenex_kmp_feedback_data_Di_single(contributed: FirestoreFeedbackApi): Unit = Unit
