/*
 * Lists the use cases contributed as factories to the component scan of the settings domain class
 * Di, with one overload per class. Every function shares one name and has an empty body, so only
 * its parameter type carries information. Each is hidden from source callers by its deprecation
 * level but is still compiled into the binary, where the Koin plugin named in its message can find
 * it.
 */
package org.koin.plugin.hints

import eu.calrenex.kmp.settings.domain.ObserveSettingsUseCase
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
import eu.calrenex.kmp.settings.domain.tutor.ObserveLocalTutorModelUseCase
import eu.calrenex.kmp.settings.domain.tutor.ObserveReadyLocalTutorModelsUseCase
import eu.calrenex.kmp.settings.domain.tutor.ObserveTutorSettingsUseCase
import eu.calrenex.kmp.settings.domain.tutor.SetTutorSettingsUseCase
import eu.calrenex.kmp.settings.domain.tutor.StopLocalTutorModelDownloadUseCase
import eu.calrenex.kmp.settings.domain.tutor.TestTutorConnectionUseCase
import eu.calrenex.kmp.settings.domain.update.CheckForUpdateUseCase
import eu.calrenex.kmp.settings.domain.update.ObserveAppUpdateUseCase
import kotlin.DeprecationLevel

/**
 * The name joins componentscan, the package and name of Di, and factory; ObserveSettingsUseCase is
 * the class this overload records.
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_settings_domain_Di_factory(contributed: ObserveSettingsUseCase) { }

/**
 * Overloads resolve by parameter type alone, so every class gets its own entry under the same
 * name.
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_settings_domain_Di_factory(contributed: ObserveThemePreferenceUseCase) { }

/**
 * The body is empty, and because the level is HIDDEN, any call from source fails to resolve
 * anyway.
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_settings_domain_Di_factory(contributed: SetThemePreferenceUseCase) { }

/**
 * This entry is public, like most here, which Kotlin allows only when the parameter's class is
 * itself public.
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_settings_domain_Di_factory(contributed: ObserveInterfaceLanguageUseCase) { }

/**
 * This entry is internal; Kotlin requires that when the parameter's class is internal, because a
 * public signature cannot expose a less visible type.
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
internal fun componentscan_eu_calrenex_kmp_settings_domain_Di_factory(contributed: ObserveLearningSettingsUseCase) { }

/**
 * Internal too, so this hint stays within the same module as the class it names.
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
internal fun componentscan_eu_calrenex_kmp_settings_domain_Di_factory(contributed: ObserveOnboardingCompletedUseCase) { }

/**
 * SetInterfaceLanguageUseCase is one of four internal entries, all imported from the language
 * package.
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
internal fun componentscan_eu_calrenex_kmp_settings_domain_Di_factory(contributed: SetInterfaceLanguageUseCase) { }

/**
 * This is the last internal entry; every overload after it returns to public visibility.
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
internal fun componentscan_eu_calrenex_kmp_settings_domain_Di_factory(contributed: SetLearningSettingsUseCase) { }

/**
 * The layout use cases start here, and the observer and setter each get a separate overload.
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_settings_domain_Di_factory(contributed: ObserveLibraryLayoutUseCase) { }

/**
 * The sidebar observer is recorded apart from the library layout observer above it.
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_settings_domain_Di_factory(contributed: ObserveSidebarExpandedUseCase) { }

/**
 * The setter for the library layout has its own entry, matched by its parameter type only.
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_settings_domain_Di_factory(contributed: SetLibraryLayoutUseCase) { }

/**
 * This ends the layout group; its visibility stays public like the three before it.
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_settings_domain_Di_factory(contributed: SetSidebarExpandedUseCase) { }

/**
 * The profile group starts here, observing the learner name.
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_settings_domain_Di_factory(contributed: ObserveLearnerNameUseCase) { }

/**
 * The learner name setter pairs with the observer above it, as a separate overload.
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_settings_domain_Di_factory(contributed: SetLearnerNameUseCase) { }

/**
 * The tutor group starts here and runs through eight consecutive entries.
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_settings_domain_Di_factory(contributed: DeleteLocalTutorModelUseCase) { }

/**
 * The download use case for the local tutor model is recorded as a factory like the others.
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_settings_domain_Di_factory(contributed: DownloadLocalTutorModelUseCase) { }

/**
 * The observer for a single local tutor model is kept separate from the ready-models observer
 * below.
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_settings_domain_Di_factory(contributed: ObserveLocalTutorModelUseCase) { }

/**
 * The ready local tutor models observer is recorded under the same name with a different parameter
 * type.
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_settings_domain_Di_factory(contributed: ObserveReadyLocalTutorModelsUseCase) { }

/**
 * The tutor settings observer appears here.
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_settings_domain_Di_factory(contributed: ObserveTutorSettingsUseCase) { }

/**
 * The tutor settings setter is distinguished from the observer by parameter type.
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_settings_domain_Di_factory(contributed: SetTutorSettingsUseCase) { }

/**
 * The use case that stops a local tutor model download is listed next to the download entry above.
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_settings_domain_Di_factory(contributed: StopLocalTutorModelDownloadUseCase) { }

/**
 * This ends the tutor group with the connection test use case.
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_settings_domain_Di_factory(contributed: TestTutorConnectionUseCase) { }

@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_settings_domain_Di_factory(contributed: CheckForUpdateUseCase) { }

@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_settings_domain_Di_factory(contributed: ObserveAppUpdateUseCase) { }
