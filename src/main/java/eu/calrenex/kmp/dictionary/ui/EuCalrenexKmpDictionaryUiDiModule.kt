/*
 * Defines a Koin module that merges four other modules and registers three view models. Each view
 * model is built by resolving its use cases and a CoroutineScope from the container at creation
 * time. The included modules come first, so the types each get call asks for can be registered
 * alongside these definitions. The lookup panel's view model is the only one also exposed under a
 * second type.
 */
package eu.calrenex.kmp.dictionary.ui

import eu.calrenex.kmp.dictionary.domain.module
import eu.calrenex.kmp.dictionary.domain.settings.ObserveDictionarySettingsUseCase
import eu.calrenex.kmp.dictionary.domain.settings.SetDictionarySettingsUseCase
import eu.calrenex.kmp.dictionary.domain.usecases.GlossPhraseUseCase
import eu.calrenex.kmp.dictionary.domain.usecases.LookupRelatedWordsUseCase
import eu.calrenex.kmp.dictionary.domain.usecases.LookupWordInContextUseCase
import eu.calrenex.kmp.dictionary.domain.usecases.LookupWordUseCase
import eu.calrenex.kmp.dictionary.domain.usecases.ResolveBaseFormUseCase
import eu.calrenex.kmp.dictionary.domain.usecases.ResolveWordEntryUseCase
import eu.calrenex.kmp.dictionary.domain.usecases.TranslatePhraseUseCase
import eu.calrenex.kmp.dictionary.ui.panel.LookupPanelActions
import eu.calrenex.kmp.dictionary.ui.panel.LookupPanelViewModel
import eu.calrenex.kmp.dictionary.ui.screen.DictionaryViewModel
import eu.calrenex.kmp.dictionary.ui.settings.DictionarySettingsViewModel
import eu.calrenex.kmp.settings.domain.module
import eu.calrenex.kmp.vocabulary.domain.module
import eu.calrenex.kmp.vocabulary.domain.words.ObserveVocabularyUseCase
import eu.calrenex.kmp.vocabulary.domain.words.RemoveWordUseCase
import eu.calrenex.kmp.vocabulary.domain.words.SaveWordUseCase
import eu.calrenex.kmp.voiceaudio.data.module
import eu.calrenex.kmp.voiceaudio.tts.TextToSpeechService

import kotlinx.coroutines.CoroutineScope

import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.plugin.module.dsl.bind
import org.koin.plugin.module.dsl.buildViewModel
import org.koin.plugin.module.dsl.includes

// Wires the dictionary UI view models together with the modules they depend on.
fun Di.module(): Module = module {
    // Each of the four imported module extensions shares the name module, so every call is fully
    // qualified to pick the right Di. The voice audio Di is created with a constructor call, while
    // the other three are referenced directly.
    includes(eu.calrenex.kmp.dictionary.domain.Di.module())
    includes(eu.calrenex.kmp.vocabulary.domain.Di.module())
    includes(eu.calrenex.kmp.voiceaudio.data.Di().module())
    includes(eu.calrenex.kmp.settings.domain.Di.module())

    // The binding also registers this definition under LookupPanelActions. Code that asks for the
    // actions interface therefore gets a LookupPanelViewModel. Of the three view models, only this
    // one receives TextToSpeechService.
    buildViewModel(LookupPanelViewModel::class, null) { params ->
        LookupPanelViewModel(
            get<LookupWordInContextUseCase>(),
            get<ResolveWordEntryUseCase>(),
            get<TranslatePhraseUseCase>(),
            get<ObserveVocabularyUseCase>(),
            get<SaveWordUseCase>(),
            get<RemoveWordUseCase>(),
            get<TextToSpeechService>(),
            get<CoroutineScope>(),
        )
    }.bind(LookupPanelActions::class)

    // Shares ResolveWordEntryUseCase, TranslatePhraseUseCase and the three vocabulary use cases
    // with the panel view model. It has no extra binding, so it resolves only by its own class.
    buildViewModel(DictionaryViewModel::class, null) { params ->
        DictionaryViewModel(
            get<LookupWordUseCase>(),
            get<ResolveBaseFormUseCase>(),
            get<GlossPhraseUseCase>(),
            get<LookupRelatedWordsUseCase>(),
            get<ResolveWordEntryUseCase>(),
            get<TranslatePhraseUseCase>(),
            get<ObserveVocabularyUseCase>(),
            get<SaveWordUseCase>(),
            get<RemoveWordUseCase>(),
            get<CoroutineScope>(),
        )
    }

    // Needs only the settings observe and set use cases plus the shared scope type, so it depends
    // on no dictionary lookup or vocabulary code.
    buildViewModel(DictionarySettingsViewModel::class, null) { params ->
        DictionarySettingsViewModel(
            get<ObserveDictionarySettingsUseCase>(),
            get<SetDictionarySettingsUseCase>(),
            get<CoroutineScope>(),
        )
    }
}
