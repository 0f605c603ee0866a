/*
 * Builds the writing domain's Koin module by hand. It pulls in the settings domain module,
 * registers one WrittenPromptCatalogue for the whole container, and declares every writing use
 * case as a factory, so each injection gets a new instance. WritingSubmissionRepository and
 * WritingReviewService are resolved here but declared nowhere in this module, so whoever loads it
 * must also supply them; otherwise resolving the use cases that need them fails.
 */
package eu.calrenex.kmp.writing

import eu.calrenex.kmp.settings.domain.language.ObserveLearningSettingsUseCase
import eu.calrenex.kmp.settings.domain.module as settingsDomainModule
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
import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.plugin.module.dsl.bind
import org.koin.plugin.module.dsl.buildFactory
import org.koin.plugin.module.dsl.buildSingle
import org.koin.plugin.module.dsl.includes

/**
 * The writing domain: the prompt catalogue as a single bound to [PromptCatalogue], and the writing
 * use cases as factories. The repository and review service they ask for come from the writing
 * data module; the learning settings from the settings domain module included here.
 */
fun Di.module(): Module = module {
    // This include lets ObserveLearningSettingsUseCase, which ObserveWritingLevelUseCase asks for,
    // resolve through this module alone.
    includes(eu.calrenex.kmp.settings.domain.Di.settingsDomainModule())
    // As a single, the catalogue is one shared instance for the three topic use cases. bind lets
    // them ask for PromptCatalogue rather than the concrete class.
    buildSingle(WrittenPromptCatalogue::class, null, { WrittenPromptCatalogue() })
        .bind(PromptCatalogue::class)

    // Each get<...>() in these factories runs when the use case is created, not when the module is
    // loaded.
    buildFactory(GetWritingSubmissionUseCase::class, null) { _ ->
        GetWritingSubmissionUseCase(get<WritingSubmissionRepository>())
    }
    buildFactory(GetWritingTopicsUseCase::class, null) { _ ->
        GetWritingTopicsUseCase(get<PromptCatalogue>())
    }
    buildFactory(GetFreeWritingTopicUseCase::class, null) { _ ->
        GetFreeWritingTopicUseCase(get<PromptCatalogue>())
    }
    buildFactory(GetWritingTopicUseCase::class, null) { _ ->
        GetWritingTopicUseCase(get<PromptCatalogue>())
    }
    buildFactory(ObserveWritingLevelUseCase::class, null) { _ ->
        ObserveWritingLevelUseCase(get<ObserveLearningSettingsUseCase>())
    }
    // This is the only use case that needs both the submission repository and the review service.
    buildFactory(ReviewWritingUseCase::class, null) { _ ->
        ReviewWritingUseCase(get<WritingSubmissionRepository>(), get<WritingReviewService>())
    }
    buildFactory(SaveWritingDraftUseCase::class, null) { _ ->
        SaveWritingDraftUseCase(get<WritingSubmissionRepository>())
    }
    buildFactory(ObserveWritingForDayUseCase::class, null) { _ ->
        ObserveWritingForDayUseCase(get<WritingSubmissionRepository>())
    }
    // Its ObserveWritingForDayUseCase comes from the factory above, so every
    // ObserveTodayWritingUseCase gets its own fresh instance of it.
    buildFactory(ObserveTodayWritingUseCase::class, null) { _ ->
        ObserveTodayWritingUseCase(get<ObserveWritingForDayUseCase>())
    }
    buildFactory(ObserveWritingDaysUseCase::class, null) { _ ->
        ObserveWritingDaysUseCase(get<WritingSubmissionRepository>())
    }
    buildFactory(DeleteWritingSubmissionUseCase::class, null) { _ ->
        DeleteWritingSubmissionUseCase(get<WritingSubmissionRepository>())
    }
    buildFactory(ClearWritingForDayUseCase::class, null) { _ ->
        ClearWritingForDayUseCase(get<WritingSubmissionRepository>())
    }
}
