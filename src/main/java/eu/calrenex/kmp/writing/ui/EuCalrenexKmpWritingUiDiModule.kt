/*
 * Builds a Koin module that makes the writing screens' view models constructible. The included
 * domain modules supply the use cases, and each buildViewModel factory resolves its constructor
 * arguments with get, in constructor order. If a requested type has no definition, the error comes
 * only when that get call runs, as the view model is first created.
 */
package eu.calrenex.kmp.writing.ui

import eu.calrenex.kmp.dictionary.domain.module
import eu.calrenex.kmp.dictionary.domain.usecases.ResolveWordEntryUseCase
import eu.calrenex.kmp.vocabulary.domain.module
import eu.calrenex.kmp.vocabulary.domain.words.SaveWordUseCase
import eu.calrenex.kmp.writing.module
import eu.calrenex.kmp.writing.ui.feedback.WritingReviewViewModel
import eu.calrenex.kmp.writing.ui.history.WritingHistoryViewModel
import eu.calrenex.kmp.writing.ui.topics.WritingTopicsViewModel
import eu.calrenex.kmp.writing.ui.writing.WritingEditorViewModel
import eu.calrenex.kmp.writing.usecases.ClearWritingForDayUseCase
import eu.calrenex.kmp.writing.usecases.DeleteWritingSubmissionUseCase
import eu.calrenex.kmp.writing.usecases.GetFreeWritingTopicUseCase
import eu.calrenex.kmp.writing.usecases.GetWritingSubmissionUseCase
import eu.calrenex.kmp.writing.usecases.GetWritingTopicUseCase
import eu.calrenex.kmp.writing.usecases.GetWritingTopicsUseCase
import eu.calrenex.kmp.writing.usecases.ObserveTodayWritingUseCase
import eu.calrenex.kmp.writing.usecases.ObserveWritingDaysUseCase
import eu.calrenex.kmp.writing.usecases.ObserveWritingForDayUseCase
import eu.calrenex.kmp.writing.usecases.ObserveWritingLevelUseCase
import eu.calrenex.kmp.writing.usecases.ReviewWritingUseCase
import eu.calrenex.kmp.writing.usecases.SaveWritingDraftUseCase
import kotlinx.coroutines.CoroutineScope
import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.plugin.module.dsl.buildViewModel
import org.koin.plugin.module.dsl.includes

// Koin module for the writing UI: pulls in the writing, vocabulary and dictionary
// domain modules and registers the writing screens' view models.
fun Di.module(): Module = module {
    // The included modules are where the use-case definitions requested below come from.
    // DeleteWritingSubmissionUseCase, for instance, is requested by three of the four view models.
    includes(eu.calrenex.kmp.writing.Di.module())
    includes(eu.calrenex.kmp.vocabulary.domain.Di.module())
    includes(eu.calrenex.kmp.dictionary.domain.Di.module())

    // The factory ignores its parameters argument, so WritingReviewRoute has to be resolvable
    // through get at creation time, just like the use cases and the CoroutineScope.
    buildViewModel(WritingReviewViewModel::class, null) { _ ->
        WritingReviewViewModel(
            get<WritingReviewRoute>(),
            get<GetWritingSubmissionUseCase>(),
            get<ReviewWritingUseCase>(),
            get<SaveWordUseCase>(),
            get<ResolveWordEntryUseCase>(),
            get<CoroutineScope>(),
        )
    }

    // This factory needs no route, unlike the review and editor factories. Every argument comes
    // straight from the container.
    buildViewModel(WritingHistoryViewModel::class, null) { _ ->
        WritingHistoryViewModel(
            get<ObserveWritingForDayUseCase>(),
            get<ObserveWritingDaysUseCase>(),
            get<DeleteWritingSubmissionUseCase>(),
            get<ClearWritingForDayUseCase>(),
            get<CoroutineScope>(),
        )
    }

    // This factory also needs no route. Its level and today's-writing observers come from the
    // included writing module.
    buildViewModel(WritingTopicsViewModel::class, null) { _ ->
        WritingTopicsViewModel(
            get<GetWritingTopicsUseCase>(),
            get<GetFreeWritingTopicUseCase>(),
            get<ObserveWritingLevelUseCase>(),
            get<ObserveTodayWritingUseCase>(),
            get<DeleteWritingSubmissionUseCase>(),
            get<CoroutineScope>(),
        )
    }

    // WritingEditorRoute is resolved the same way as the review route, so an editor can only be
    // created while a route is available through get.
    buildViewModel(WritingEditorViewModel::class, null) { _ ->
        WritingEditorViewModel(
            get<WritingEditorRoute>(),
            get<GetWritingTopicUseCase>(),
            get<GetWritingSubmissionUseCase>(),
            get<SaveWritingDraftUseCase>(),
            get<DeleteWritingSubmissionUseCase>(),
            get<ReviewWritingUseCase>(),
            get<CoroutineScope>(),
        )
    }
}
