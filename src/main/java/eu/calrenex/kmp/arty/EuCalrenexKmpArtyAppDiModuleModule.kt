/*
 * Assembles the application's Koin dependency graph by merging into one Module the ui and data
 * modules of each feature, plus the shared database, llm, voiceaudio and video modules. The
 * returned Module has only two definitions of its own: a CoroutineScope created per request and
 * one app-wide CoroutineDispatcher. Everything else comes from the included modules. Loading the
 * returned Module into Koin also loads every included module, so a feature left out of the
 * includes list has no bindings at runtime.
 */
package eu.calrenex.kmp.arty

import eu.calrenex.kmp.backup.data.module as backupDataModule
import eu.calrenex.kmp.backup.ui.module as backupUiModule
import eu.calrenex.kmp.database.module as databaseModule
import eu.calrenex.kmp.dictionary.data.module as dictionaryDataModule
import eu.calrenex.kmp.dictionary.ui.module as dictionaryUiModule
import eu.calrenex.kmp.document.data.module as documentDataModule
import eu.calrenex.kmp.feedback.data.module as feedbackDataModule
import eu.calrenex.kmp.feedback.ui.module as feedbackUiModule
import eu.calrenex.kmp.grammar.data.module as grammarDataModule
import eu.calrenex.kmp.grammar.ui.module as grammarUiModule
import eu.calrenex.kmp.home.ui.module as homeUiModule
import eu.calrenex.kmp.listening.data.module as listeningDataModule
import eu.calrenex.kmp.listening.ui.module as listeningUiModule
import eu.calrenex.kmp.llm.module as llmModule
import eu.calrenex.kmp.onboarding.ui.module as onboardingUiModule
import eu.calrenex.kmp.reading.data.module as readingDataModule
import eu.calrenex.kmp.reading.ui.module as readingUiModule
import eu.calrenex.kmp.settings.data.module as settingsDataModule
import eu.calrenex.kmp.settings.ui.module as settingsUiModule
import eu.calrenex.kmp.speaking.data.module as speakingDataModule
import eu.calrenex.kmp.speaking.ui.module as speakingUiModule
import eu.calrenex.kmp.timekeeper.data.module as timekeeperDataModule
import eu.calrenex.kmp.timekeeper.ui.module as timekeeperUiModule
import eu.calrenex.kmp.video.module as videoModule
import eu.calrenex.kmp.vocabulary.data.module as vocabularyDataModule
import eu.calrenex.kmp.vocabulary.ui.module as vocabularyUiModule
import eu.calrenex.kmp.voiceaudio.data.module as voiceaudioDataModule
import eu.calrenex.kmp.writing.data.module as writingDataModule
import eu.calrenex.kmp.writing.ui.module as writingUiModule

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.plugin.module.dsl.buildFactory
import org.koin.plugin.module.dsl.buildSingle
import org.koin.plugin.module.dsl.includes

/**
 * Each call builds a new Module and calls every included module function again, so a second call
 * yields separate module objects rather than the ones already loaded.
 */
fun AppDiModule.module(): Module {
    return module {
        // Each feature package names its builder `module`, the same name as this function, so the
        // imports alias them (vocabularyUiModule, readingDataModule and so on), and each is called
        // as an extension on its package's Di receiver. The voiceaudio builder is the one case
        // called on a newly constructed Di() instance rather than on Di itself.
        includes(
            eu.calrenex.kmp.vocabulary.ui.Di.vocabularyUiModule(),
            eu.calrenex.kmp.vocabulary.data.Di.vocabularyDataModule(),
            eu.calrenex.kmp.reading.ui.Di.readingUiModule(),
            eu.calrenex.kmp.reading.data.Di.readingDataModule(),
            eu.calrenex.kmp.home.ui.Di.homeUiModule(),
            eu.calrenex.kmp.onboarding.ui.Di.onboardingUiModule(),
            eu.calrenex.kmp.speaking.ui.Di.speakingUiModule(),
            eu.calrenex.kmp.speaking.data.Di.speakingDataModule(),
            eu.calrenex.kmp.dictionary.ui.Di.dictionaryUiModule(),
            eu.calrenex.kmp.dictionary.data.Di.dictionaryDataModule(),
            eu.calrenex.kmp.document.data.Di.documentDataModule(),
            eu.calrenex.kmp.settings.ui.Di.settingsUiModule(),
            eu.calrenex.kmp.settings.data.Di.settingsDataModule(),
            eu.calrenex.kmp.backup.ui.Di.backupUiModule(),
            eu.calrenex.kmp.backup.data.Di.backupDataModule(),
            eu.calrenex.kmp.listening.ui.Di.listeningUiModule(),
            eu.calrenex.kmp.listening.data.Di.listeningDataModule(),
            eu.calrenex.kmp.writing.ui.Di.writingUiModule(),
            eu.calrenex.kmp.writing.data.Di.writingDataModule(),
            eu.calrenex.kmp.grammar.ui.Di.grammarUiModule(),
            eu.calrenex.kmp.grammar.data.Di.grammarDataModule(),
            eu.calrenex.kmp.timekeeper.ui.Di.timekeeperUiModule(),
            eu.calrenex.kmp.timekeeper.data.Di.timekeeperDataModule(),
            eu.calrenex.kmp.feedback.ui.Di.feedbackUiModule(),
            eu.calrenex.kmp.feedback.data.Di.feedbackDataModule(),
            eu.calrenex.kmp.database.Di.databaseModule(),
            eu.calrenex.kmp.llm.Di.llmModule(),
            eu.calrenex.kmp.voiceaudio.data.Di().voiceaudioDataModule(),
            eu.calrenex.kmp.video.Di.videoModule(),
        )
        // Registered as a factory with no qualifier, so every injection of CoroutineScope runs
        // createViewModelCoroutineScope again and receives a separate scope instance.
        buildFactory(CoroutineScope::class, null) { createViewModelCoroutineScope() }
        // Registered as a single with no qualifier, so provideBackgroundDispatcher runs at most
        // once per Koin instance, and every component asking for an unqualified
        // CoroutineDispatcher gets that same dispatcher.
        buildSingle(CoroutineDispatcher::class, null, { provideBackgroundDispatcher() })
    }
}
