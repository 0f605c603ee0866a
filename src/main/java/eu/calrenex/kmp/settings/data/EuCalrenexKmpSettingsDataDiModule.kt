/*
 * Builds the Koin module for the settings data layer. It first pulls in the settings-domain,
 * database and Firestore modules, then registers one singleton per data-layer class and binds most
 * of them to their domain interfaces. Constructor arguments come from get(), so each one is
 * resolved by type, either from those included modules or from this one, when the singleton is
 * first requested.
 */
package eu.calrenex.kmp.settings.data

import eu.calrenex.kmp.database.Di as DatabaseDi
import eu.calrenex.kmp.database.module as databaseModule
import eu.calrenex.kmp.firestore.Di as FirestoreDi
import eu.calrenex.kmp.firestore.module as firestoreModule
import eu.calrenex.kmp.llm.providers.LlmCredentials
import eu.calrenex.kmp.settings.data.tutor.LlmLocalTutorModelManager
import eu.calrenex.kmp.settings.data.tutor.LlmTutorConnectionTester
import eu.calrenex.kmp.settings.data.tutor.StoredLlmCredentials
import eu.calrenex.kmp.settings.data.update.AppUpdateApi
import eu.calrenex.kmp.settings.data.update.AppUpdateRepositoryImpl
import eu.calrenex.kmp.settings.domain.Di as SettingsDomainDi
import eu.calrenex.kmp.settings.domain.SettingsRepository
import eu.calrenex.kmp.settings.domain.module as settingsDomainModule
import eu.calrenex.kmp.settings.domain.tutor.LocalTutorModelManager
import eu.calrenex.kmp.settings.domain.tutor.TutorConnectionTester
import eu.calrenex.kmp.settings.domain.update.AppUpdateRepository
import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.plugin.module.dsl.bind
import org.koin.plugin.module.dsl.buildSingle
import org.koin.plugin.module.dsl.includes

fun Di.module(): Module = module {
    // The included modules contribute their definitions to this module, so callers only need to
    // load this one.
    includes(SettingsDomainDi.settingsDomainModule())
    includes(DatabaseDi.databaseModule())
    includes(FirestoreDi.firestoreModule())

    // As a singleton, every consumer of SettingsRepository shares one instance. That instance's
    // single get() resolves to whatever the loaded modules provide for its constructor type.
    buildSingle(SettingsRepositoryImpl::class, null, { SettingsRepositoryImpl(get()) })
        .bind(SettingsRepository::class)

    // Bound to the [LocalTutorModelManager] seam.
    buildSingle(LlmLocalTutorModelManager::class, null, { LlmLocalTutorModelManager(get(), get()) })
        .bind(LocalTutorModelManager::class)

    // Bound to the connection-tester seam.
    buildSingle(LlmTutorConnectionTester::class, null, { LlmTutorConnectionTester(get()) })
        .bind(TutorConnectionTester::class)

    // Bound to the provider-credentials seam.
    buildSingle(StoredLlmCredentials::class, null, { StoredLlmCredentials(get()) })
        .bind(LlmCredentials::class)

    // Registered only under its own class, with no interface binding, so it can be injected only
    // as AppUpdateApi itself.
    buildSingle(AppUpdateApi::class, null, { AppUpdateApi(get()) })

    // Bound to the [AppUpdateRepository] seam.
    buildSingle(AppUpdateRepositoryImpl::class, null, { AppUpdateRepositoryImpl(get()) })
        .bind(AppUpdateRepository::class)
}
