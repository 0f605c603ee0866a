/*
 * Registers the feedback data layer's singletons in Koin, with each constructor argument resolved
 * from the container.
 */
package eu.calrenex.kmp.feedback.data

import eu.calrenex.kmp.feedback.FeedbackQuotaRepository
import eu.calrenex.kmp.feedback.FeedbackRepository
import eu.calrenex.kmp.feedback.data.remote.FirestoreFeedbackApi
import eu.calrenex.kmp.feedback.module as feedbackModule
import eu.calrenex.kmp.firestore.module as firestoreModule
import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.plugin.module.dsl.bind
import org.koin.plugin.module.dsl.buildSingle
import org.koin.plugin.module.dsl.includes

/**
 * Koin module for the feedback data layer: Firestore API, repository impl (with the
 * persisted reporter id) and the app-settings-backed quota.
 */
fun Di.module(): Module = module {
    // The aliased imports keep the two same-named module() functions apart, and including their
    // modules lets the get() calls below resolve definitions declared there.
    includes(eu.calrenex.kmp.feedback.Di.feedbackModule())
    includes(eu.calrenex.kmp.firestore.Di.firestoreModule())
    // Binding to FeedbackRepository lets callers that request the interface receive this same
    // singleton.
    buildSingle(FeedbackRepositoryImpl::class, null, { FeedbackRepositoryImpl(get(), get()) }).bind(FeedbackRepository::class)
    buildSingle(StoredFeedbackQuota::class, null, { StoredFeedbackQuota(get()) }).bind(FeedbackQuotaRepository::class)
    // With no bind, only the concrete StoredReporterId type resolves.
    buildSingle(StoredReporterId::class, null, { StoredReporterId(get()) })
    buildSingle(FirestoreFeedbackApi::class, null, { FirestoreFeedbackApi(get()) })
}
