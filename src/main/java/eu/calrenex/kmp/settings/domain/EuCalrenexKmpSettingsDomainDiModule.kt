/*
 * Builds the Koin module that makes the settings domain use cases injectable. Every entry is a
 * factory, so each request creates a fresh use case, and its constructor arguments are looked up
 * through get() at that moment. None of the repositories, managers or testers these use cases wrap
 * is defined here. They must come from another module loaded into the same Koin application before
 * any of these use cases is resolved.
 */
package eu.calrenex.kmp.settings.domain

import eu.calrenex.kmp.settings.domain.appearance.ObserveThemePreferenceUseCase
import eu.calrenex.kmp.settings.domain.appearance.SetThemePreferenceUseCase
import eu.calrenex.kmp.settings.domain.language.ObserveInterfaceLanguageUseCase
import eu.calrenex.kmp.settings.domain.language.ObserveLearningSettingsUseCase
import eu.calrenex.kmp.settings.domain.language.ObserveOnboardingCompletedUseCase
import eu.calrenex.kmp.settings.domain.language.SetInterfaceLanguageUseCase
import eu.calrenex.kmp.settings.domain.language.SetLearningSettingsUseCase
import eu.calrenex.kmp.settings.domain.layout.ObserveLibraryLayoutUseCase
import eu.calrenex.kmp.settings.domain.layout.ObserveSidebarExpandedUseCase
import eu.calrenex.kmp.settings.domain.layout.SetLibraryLayoutUseCase
import eu.calrenex.kmp.settings.domain.layout.SetSidebarExpandedUseCase
import eu.calrenex.kmp.settings.domain.profile.ObserveLearnerNameUseCase
import eu.calrenex.kmp.settings.domain.profile.SetLearnerNameUseCase
import eu.calrenex.kmp.settings.domain.tutor.DeleteLocalTutorModelUseCase
import eu.calrenex.kmp.settings.domain.tutor.DownloadLocalTutorModelUseCase
import eu.calrenex.kmp.settings.domain.tutor.LocalTutorModelManager
import eu.calrenex.kmp.settings.domain.tutor.ObserveLocalTutorModelUseCase
import eu.calrenex.kmp.settings.domain.tutor.ObserveReadyLocalTutorModelsUseCase
import eu.calrenex.kmp.settings.domain.tutor.ObserveTutorSettingsUseCase
import eu.calrenex.kmp.settings.domain.tutor.SetTutorSettingsUseCase
import eu.calrenex.kmp.settings.domain.tutor.StopLocalTutorModelDownloadUseCase
import eu.calrenex.kmp.settings.domain.tutor.TestTutorConnectionUseCase
import eu.calrenex.kmp.settings.domain.tutor.TutorConnectionTester
import eu.calrenex.kmp.settings.domain.update.AppUpdateRepository
import eu.calrenex.kmp.settings.domain.update.CheckForUpdateUseCase
import eu.calrenex.kmp.settings.domain.update.ObserveAppUpdateUseCase

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Returns a new Module on each call, and its declarations take effect only once the module is
 * handed to Koin, for example through startKoin or loadKoinModules.
 */
fun Di.module(): Module {
    return module {
        // Each bare get() takes its type from the constructor parameter, so changing a use case's
        // constructor changes what Koin looks up here. A type with no definition fails only when
        // the use case is first requested, not when this module is built.
        factory { ObserveSettingsUseCase(get()) }
        factory { ObserveThemePreferenceUseCase(get()) }
        factory { SetThemePreferenceUseCase(get()) }
        factory { ObserveInterfaceLanguageUseCase(get()) }
        factory { ObserveLearningSettingsUseCase(get()) }
        factory { ObserveOnboardingCompletedUseCase(get()) }
        factory { SetInterfaceLanguageUseCase(get()) }
        factory { SetLearningSettingsUseCase(get()) }
        factory { ObserveLibraryLayoutUseCase(get()) }
        factory { ObserveSidebarExpandedUseCase(get()) }
        factory { SetLibraryLayoutUseCase(get()) }
        factory { SetSidebarExpandedUseCase(get()) }
        factory { ObserveLearnerNameUseCase(get()) }
        factory { SetLearnerNameUseCase(get()) }
        // These five tutor-model use cases all ask for LocalTutorModelManager. Whether they share
        // one instance depends on how that manager is defined elsewhere, since factory here
        // governs only the use case objects.
        factory { DeleteLocalTutorModelUseCase(get<LocalTutorModelManager>()) }
        factory { DownloadLocalTutorModelUseCase(get<LocalTutorModelManager>()) }
        factory { ObserveLocalTutorModelUseCase(get<LocalTutorModelManager>()) }
        factory { ObserveReadyLocalTutorModelsUseCase(get<LocalTutorModelManager>()) }
        factory { ObserveTutorSettingsUseCase(get()) }
        factory { SetTutorSettingsUseCase(get()) }
        factory { StopLocalTutorModelDownloadUseCase(get<LocalTutorModelManager>()) }
        // The explicit type argument fixes the lookup key as TutorConnectionTester, so a
        // definition must be registered under that type.
        factory { TestTutorConnectionUseCase(get<TutorConnectionTester>()) }
        factory { CheckForUpdateUseCase(get<AppUpdateRepository>()) }
        factory { ObserveAppUpdateUseCase(get<AppUpdateRepository>()) }
    }
}
