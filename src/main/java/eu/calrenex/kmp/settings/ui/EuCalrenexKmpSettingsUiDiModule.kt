/*
 * Defines the settings UI Koin module as an extension on this package's Di object. It first pulls
 * in five other modules, then registers six view-model factories. Each factory resolves its
 * constructor arguments from the graph by type with get(), ending with a CoroutineScope. The graph
 * therefore needs a binding for every parameter type, and a missing one fails when that view model
 * is first built.
 */
package eu.calrenex.kmp.settings.ui

import eu.calrenex.kmp.backup.domain.Di as BackupDomainDi
import eu.calrenex.kmp.backup.domain.module as backupDomainModule
import eu.calrenex.kmp.dictionary.domain.Di as DictionaryDomainDi
import eu.calrenex.kmp.dictionary.domain.module as dictionaryDomainModule
import eu.calrenex.kmp.settings.domain.Di as SettingsDomainDi
import eu.calrenex.kmp.settings.domain.module as settingsDomainModule
import eu.calrenex.kmp.settings.ui.appearance.AppearanceViewModel
import eu.calrenex.kmp.settings.ui.categories.SettingsViewModel
import eu.calrenex.kmp.settings.ui.language.InterfaceLanguageViewModel
import eu.calrenex.kmp.settings.ui.language.LanguageSettingsViewModel
import eu.calrenex.kmp.settings.ui.llm.LlmSettingsViewModel
import eu.calrenex.kmp.settings.ui.personalisation.PersonalisationViewModel
import eu.calrenex.kmp.vocabulary.domain.Di as VocabularyDomainDi
import eu.calrenex.kmp.vocabulary.domain.module as vocabularyDomainModule
import eu.calrenex.kmp.voiceaudio.data.Di as VoiceaudioDataDi
import eu.calrenex.kmp.voiceaudio.data.module as voiceaudioDataModule
import kotlinx.coroutines.CoroutineScope
import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.plugin.module.dsl.buildViewModel
import org.koin.plugin.module.dsl.includes

/**
 * Builds the settings UI module: the view models of the settings list and its screens, on top of
 * the modules whose use cases they read (settings, voice audio, backup, word import, dictionary).
 * Each view model's CoroutineScope comes from the app's graph.
 */
fun Di.module(): Module =
    module {
        // Brings in the definitions that the get() calls below resolve against.
        includes(SettingsDomainDi.settingsDomainModule())
        // The voice-audio Di is constructed here with (), unlike the other four, which are used as
        // objects.
        includes(VoiceaudioDataDi().voiceaudioDataModule())
        includes(BackupDomainDi.backupDomainModule())
        includes(VocabularyDomainDi.vocabularyDomainModule())
        includes(DictionaryDomainDi.dictionaryDomainModule())
        buildViewModel(SettingsViewModel::class, null) {
            // Eight arguments. The first seven are inferred from the constructor's parameter
            // types, and the last is pinned to CoroutineScope.
            SettingsViewModel(get(), get(), get(), get(), get(), get(), get(), get<CoroutineScope>())
        }
        buildViewModel(LanguageSettingsViewModel::class, null) {
            LanguageSettingsViewModel(get(), get(), get<CoroutineScope>())
        }
        buildViewModel(PersonalisationViewModel::class, null) {
            PersonalisationViewModel(get(), get(), get(), get(), get(), get(), get(), get<CoroutineScope>())
        }
        buildViewModel(AppearanceViewModel::class, null) {
            // In AppearanceViewModel this scope is passed to ViewModel and so becomes its
            // viewModelScope, where it observes and writes the theme.
            AppearanceViewModel(get(), get(), get<CoroutineScope>())
        }
        buildViewModel(InterfaceLanguageViewModel::class, null) {
            InterfaceLanguageViewModel(get(), get(), get<CoroutineScope>())
        }
        buildViewModel(LlmSettingsViewModel::class, null) {
            LlmSettingsViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get<CoroutineScope>())
        }
    }
