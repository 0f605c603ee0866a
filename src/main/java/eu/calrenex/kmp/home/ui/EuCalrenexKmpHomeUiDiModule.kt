/*
 * Builds the Koin module for the home UI by folding in five feature domain modules and then
 * defining how a HomeViewModel is constructed. Nothing here is resolved while the module is built.
 * Each get call runs only when a HomeViewModel is created. At that point every use case must be
 * found among the included definitions.
 */
package eu.calrenex.kmp.home.ui

import eu.calrenex.kmp.home.domain.Di as HomeDomainDi
import eu.calrenex.kmp.home.domain.module
import eu.calrenex.kmp.home.domain.usecases.CalculateStreakUseCase
import eu.calrenex.kmp.settings.domain.Di as SettingsDomainDi
import eu.calrenex.kmp.settings.domain.module
import eu.calrenex.kmp.settings.domain.language.ObserveLearningSettingsUseCase
import eu.calrenex.kmp.settings.domain.profile.ObserveLearnerNameUseCase
import eu.calrenex.kmp.speaking.Di as SpeakingDi
import eu.calrenex.kmp.speaking.module
import eu.calrenex.kmp.speaking.usecases.GetTopicsUseCase
import eu.calrenex.kmp.timekeeper.Di as TimekeeperDi
import eu.calrenex.kmp.timekeeper.module
import eu.calrenex.kmp.timekeeper.usecases.ObserveTodayActivityUseCase
import eu.calrenex.kmp.vocabulary.domain.Di as VocabularyDomainDi
import eu.calrenex.kmp.vocabulary.domain.module
import eu.calrenex.kmp.vocabulary.domain.words.ObserveVocabularyUseCase
import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.plugin.module.dsl.buildViewModel
import org.koin.plugin.module.dsl.includes as includeModule

/**
 * Composes the dependency graph for the home UI.
 *
 * This module includes the domain-level dependencies across multiple feature areas
 * (home, vocabulary, settings, timekeeper, speaking) and registers [HomeViewModel].
 */
fun Di.module(): Module = module {
    // The import aliases tell apart the five Di receivers whose module extension functions share
    // one name. Each call builds that feature's module and includes it, so loading this one module
    // also loads those definitions.
    includeModule(HomeDomainDi.module())
    includeModule(VocabularyDomainDi.module())
    includeModule(SettingsDomainDi.module())
    includeModule(TimekeeperDi.module())
    includeModule(SpeakingDi.module())

    // The params argument goes unused, so every constructor argument comes from the graph. scope =
    // get() takes its type from the HomeViewModel parameter, so a binding of that type must exist
    // in this graph or in an included one.
    buildViewModel(HomeViewModel::class, null) { params ->
        HomeViewModel(
            observeVocabulary = get<ObserveVocabularyUseCase>(),
            observeLearningSettings = get<ObserveLearningSettingsUseCase>(),
            observeLearnerName = get<ObserveLearnerNameUseCase>(),
            observeTodayActivity = get<ObserveTodayActivityUseCase>(),
            calculateStreak = get<CalculateStreakUseCase>(),
            getSpeakingTopics = get<GetTopicsUseCase>(),
            scope = get(),
        )
    }
}
