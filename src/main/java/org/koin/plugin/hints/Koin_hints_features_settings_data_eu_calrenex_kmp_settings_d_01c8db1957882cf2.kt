/*
 * Records, through parameter signatures alone, each class the Di component scan contributes, with
 * names marking each as a single. Where a second parameter exists, it pairs the implementation
 * with the interface it is bound to. All overloads share one name and have empty bodies, so Kotlin
 * tells them apart only by parameter types. HIDDEN deprecation stops source code from calling
 * them.
 */
package org.koin.plugin.hints

import eu.calrenex.kmp.llm.providers.LlmCredentials
import eu.calrenex.kmp.settings.data.SettingsRepositoryImpl
import eu.calrenex.kmp.settings.data.tutor.LlmLocalTutorModelManager
import eu.calrenex.kmp.settings.data.tutor.LlmTutorConnectionTester
import eu.calrenex.kmp.settings.data.tutor.StoredLlmCredentials
import eu.calrenex.kmp.settings.data.update.AppUpdateApi
import eu.calrenex.kmp.settings.data.update.AppUpdateRepositoryImpl
import eu.calrenex.kmp.settings.domain.SettingsRepository
import eu.calrenex.kmp.settings.domain.tutor.LocalTutorModelManager
import eu.calrenex.kmp.settings.domain.tutor.TutorConnectionTester
import eu.calrenex.kmp.settings.domain.update.AppUpdateRepository

/**
 * Internal visibility limits this pair to its own module, unlike the public overloads further
 * down.
 */
@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
internal fun componentscan_eu_calrenex_kmp_settings_data_Di_single(
    contributed: AppUpdateRepositoryImpl,
    binding0: AppUpdateRepository
) {
}

/**
 * With no binding parameter, AppUpdateApi is recorded only under its own type.
 */
@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
internal fun componentscan_eu_calrenex_kmp_settings_data_Di_single(
    contributed: AppUpdateApi
) {
}

/**
 * Binds to LlmCredentials, an interface from the providers package rather than settings.domain.
 */
@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_settings_data_Di_single(
    contributed: StoredLlmCredentials,
    binding0: LlmCredentials
) {
}

@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_settings_data_Di_single(
    contributed: LlmTutorConnectionTester,
    binding0: TutorConnectionTester
) {
}

@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_settings_data_Di_single(
    contributed: LlmLocalTutorModelManager,
    binding0: LocalTutorModelManager
) {
}

/**
 * Maps SettingsRepositoryImpl to SettingsRepository.
 */
@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_settings_data_Di_single(
    contributed: SettingsRepositoryImpl,
    binding0: SettingsRepository
) {
}
