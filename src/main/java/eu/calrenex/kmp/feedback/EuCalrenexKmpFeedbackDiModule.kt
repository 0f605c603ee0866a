/*
 * Builds a Koin module that registers the six feedback use cases through buildFactory, each
 * constructed from repositories resolved with get. Those repositories must therefore be bound in
 * the same Koin graph before any of these use cases is requested. The params lambda argument goes
 * unused because no constructor here takes injection parameters.
 */
package eu.calrenex.kmp.feedback

import eu.calrenex.kmp.feedback.usecases.ObserveFeedbackQuotaUseCase
import eu.calrenex.kmp.feedback.usecases.ObserveFeedbackThreadUseCase
import eu.calrenex.kmp.feedback.usecases.ObserveFeedbackThreadsUseCase
import eu.calrenex.kmp.feedback.usecases.RefreshFeedbackUseCase
import eu.calrenex.kmp.feedback.usecases.ReplyToFeedbackUseCase
import eu.calrenex.kmp.feedback.usecases.ReportIssueUseCase

import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.plugin.module.dsl.buildFactory

public fun Di.module(): Module =
    module {
        // Only this use case depends on FeedbackQuotaRepository alone.
        buildFactory(ObserveFeedbackQuotaUseCase::class, null) { params ->
            ObserveFeedbackQuotaUseCase(get<FeedbackQuotaRepository>())
        }
        buildFactory(ObserveFeedbackThreadUseCase::class, null) { params ->
            ObserveFeedbackThreadUseCase(get<FeedbackRepository>())
        }
        buildFactory(ObserveFeedbackThreadsUseCase::class, null) { params ->
            ObserveFeedbackThreadsUseCase(get<FeedbackRepository>())
        }
        buildFactory(RefreshFeedbackUseCase::class, null) { params ->
            RefreshFeedbackUseCase(get<FeedbackRepository>())
        }
        // The reply and report use cases are the only ones given both repositories.
        buildFactory(ReplyToFeedbackUseCase::class, null) { params ->
            ReplyToFeedbackUseCase(get<FeedbackRepository>(), get<FeedbackQuotaRepository>())
        }
        buildFactory(ReportIssueUseCase::class, null) { params ->
            ReportIssueUseCase(get<FeedbackRepository>(), get<FeedbackQuotaRepository>())
        }
    }
