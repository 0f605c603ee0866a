/*
 * Starts the dependency-injection container for the JVM app by gathering the module definitions of
 * the app and of its feature layers into one list. Each feature package exposes an extension named
 * module on its own Di receiver. The imports give each one a distinct alias, because otherwise the
 * many same-named functions would clash in this file. The single public function builds the list
 * and passes it to startKoinWith in one expression, then returns the resulting KoinApplication to
 * the caller. Every module factory is invoked inside that list, so each call to startKoin runs all
 * of them again and builds fresh module instances.
 */
package eu.calrenex.kmp.arty

import eu.calrenex.kmp.backup.data.module as backupDataModule
import eu.calrenex.kmp.backup.domain.module as backupDomainModule
import eu.calrenex.kmp.backup.ui.module as backupUiModule
import eu.calrenex.kmp.database.module as databaseModule
import eu.calrenex.kmp.dictionary.data.module as dictionaryDataModule
import eu.calrenex.kmp.dictionary.ui.module as dictionaryUiModule
import eu.calrenex.kmp.document.data.module as documentDataModule
import eu.calrenex.kmp.document.domain.module as documentDomainModule
import eu.calrenex.kmp.document.ui.module as documentUiModule
import eu.calrenex.kmp.feedback.data.module as feedbackDataModule
import eu.calrenex.kmp.feedback.ui.module as feedbackUiModule
import eu.calrenex.kmp.files.module as filesModule
import eu.calrenex.kmp.firestore.module as firestoreModule
import eu.calrenex.kmp.grammar.data.module as grammarDataModule
import eu.calrenex.kmp.grammar.ui.module as grammarUiModule
import eu.calrenex.kmp.home.ui.module as homeUiModule
import eu.calrenex.kmp.listening.data.module as listeningDataModule
import eu.calrenex.kmp.listening.ui.module as listeningUiModule
import eu.calrenex.kmp.llm.module as llmModule
import eu.calrenex.kmp.network.module as networkModule
import eu.calrenex.kmp.onboarding.ui.module as onboardingUiModule
import eu.calrenex.kmp.reading.data.module as readingDataModule
import eu.calrenex.kmp.reading.domain.module as readingDomainModule
import eu.calrenex.kmp.reading.ui.module as readingUiModule
import eu.calrenex.kmp.settings.data.module as settingsDataModule
import eu.calrenex.kmp.settings.domain.module as settingsDomainModule
import eu.calrenex.kmp.settings.ui.module as settingsUiModule
import eu.calrenex.kmp.speaking.data.module as speakingDataModule
import eu.calrenex.kmp.speaking.ui.module as speakingUiModule
import eu.calrenex.kmp.timekeeper.module as timekeeperModule
import eu.calrenex.kmp.timekeeper.data.module as timekeeperDataModule
import eu.calrenex.kmp.timekeeper.ui.module as timekeeperUiModule
import eu.calrenex.kmp.video.module as videoModule
import eu.calrenex.kmp.vocabulary.data.module as vocabularyDataModule
import eu.calrenex.kmp.vocabulary.domain.module as vocabularyDomainModule
import eu.calrenex.kmp.vocabulary.ui.module as vocabularyUiModule
import eu.calrenex.kmp.voiceaudio.module as voiceaudioModule
import eu.calrenex.kmp.voiceaudio.data.module as voiceaudioDataModule
import eu.calrenex.kmp.voiceaudio.ui.module as voiceaudioUiModule
import eu.calrenex.kmp.writing.data.module as writingDataModule
import eu.calrenex.kmp.writing.ui.module as writingUiModule
import org.koin.core.KoinApplication
import org.koin.plugin.module.dsl.startKoinWith

/**
 * Each entry calls the aliased module extension on the Di of its package and is written fully
 * qualified, because each listed package names its receiver Di. The voiceaudio.data entry is the
 * only receiver built with a constructor call, Di(); the others are named without a call.
 * AppDiModule.module() comes first, and the feature modules that follow are not grouped by layer,
 * so the data, domain and ui modules of one feature may sit far apart. Adding a module to the
 * graph needs both an aliased import above and an entry here, because the import alone registers
 * nothing.
 */
public fun startKoin(): KoinApplication = startKoinWith(
  listOf(
    AppDiModule.module(),
    eu.calrenex.kmp.backup.data.Di.backupDataModule(),
    eu.calrenex.kmp.database.Di.databaseModule(),
    eu.calrenex.kmp.network.Di.networkModule(),
    eu.calrenex.kmp.llm.Di.llmModule(),
    eu.calrenex.kmp.dictionary.ui.Di.dictionaryUiModule(),
    eu.calrenex.kmp.settings.data.Di.settingsDataModule(),
    eu.calrenex.kmp.voiceaudio.data.Di().voiceaudioDataModule(),
    eu.calrenex.kmp.voiceaudio.ui.Di.voiceaudioUiModule(),
    eu.calrenex.kmp.voiceaudio.Di.voiceaudioModule(),
    eu.calrenex.kmp.video.Di.videoModule(),
    eu.calrenex.kmp.reading.ui.Di.readingUiModule(),
    eu.calrenex.kmp.document.ui.Di.documentUiModule(),
    eu.calrenex.kmp.speaking.ui.Di.speakingUiModule(),
    eu.calrenex.kmp.listening.ui.Di.listeningUiModule(),
    eu.calrenex.kmp.writing.ui.Di.writingUiModule(),
    eu.calrenex.kmp.grammar.ui.Di.grammarUiModule(),
    eu.calrenex.kmp.vocabulary.domain.Di.vocabularyDomainModule(),
    eu.calrenex.kmp.vocabulary.data.Di.vocabularyDataModule(),
    eu.calrenex.kmp.vocabulary.ui.Di.vocabularyUiModule(),
    eu.calrenex.kmp.reading.domain.Di.readingDomainModule(),
    eu.calrenex.kmp.reading.data.Di.readingDataModule(),
    eu.calrenex.kmp.home.ui.Di.homeUiModule(),
    eu.calrenex.kmp.onboarding.ui.Di.onboardingUiModule(),
    eu.calrenex.kmp.speaking.data.Di.speakingDataModule(),
    eu.calrenex.kmp.dictionary.data.Di.dictionaryDataModule(),
    eu.calrenex.kmp.document.data.Di.documentDataModule(),
    eu.calrenex.kmp.settings.domain.Di.settingsDomainModule(),
    eu.calrenex.kmp.settings.ui.Di.settingsUiModule(),
    eu.calrenex.kmp.backup.domain.Di.backupDomainModule(),
    eu.calrenex.kmp.backup.ui.Di.backupUiModule(),
    eu.calrenex.kmp.listening.data.Di.listeningDataModule(),
    eu.calrenex.kmp.writing.data.Di.writingDataModule(),
    eu.calrenex.kmp.grammar.data.Di.grammarDataModule(),
    eu.calrenex.kmp.timekeeper.Di.timekeeperModule(),
    eu.calrenex.kmp.timekeeper.ui.Di.timekeeperUiModule(),
    eu.calrenex.kmp.timekeeper.data.Di.timekeeperDataModule(),
    eu.calrenex.kmp.feedback.ui.Di.feedbackUiModule(),
    eu.calrenex.kmp.feedback.data.Di.feedbackDataModule(),
    eu.calrenex.kmp.files.Di.filesModule(),
    eu.calrenex.kmp.document.domain.Di.documentDomainModule(),
    eu.calrenex.kmp.firestore.Di.firestoreModule(),
  )
)
