/*
 * Builds a Koin module that registers each dictionary domain use case as a factory, so every
 * request for a use case creates a new instance. Each use case takes a repository, the passage
 * translator or another use case: GlossPhraseUseCase, LookupWordInContextUseCase and
 * ResolveBaseFormUseCase are built on LookupWordUseCase, and LookupWordInContextUseCase also uses
 * ResolveBaseFormUseCase. Repositories and the translator are fetched from the container when a
 * use case is created.
 */
package eu.calrenex.kmp.dictionary.domain

import eu.calrenex.kmp.dictionary.domain.repositories.DictionaryRepository
import eu.calrenex.kmp.dictionary.domain.settings.DictionarySettingsRepository
import eu.calrenex.kmp.dictionary.domain.settings.ObserveDictionarySettingsUseCase
import eu.calrenex.kmp.dictionary.domain.settings.SetDictionarySettingsUseCase
import eu.calrenex.kmp.dictionary.domain.translation.PassageTranslator
import eu.calrenex.kmp.dictionary.domain.usecases.GlossPhraseUseCase
import eu.calrenex.kmp.dictionary.domain.usecases.LookupRelatedWordsUseCase
import eu.calrenex.kmp.dictionary.domain.usecases.LookupWordInContextUseCase
import eu.calrenex.kmp.dictionary.domain.usecases.LookupWordUseCase
import eu.calrenex.kmp.dictionary.domain.usecases.ObserveKnownLemmasUseCase
import eu.calrenex.kmp.dictionary.domain.usecases.ResolveBaseFormUseCase
import eu.calrenex.kmp.dictionary.domain.usecases.ResolveWordEntryUseCase
import eu.calrenex.kmp.dictionary.domain.usecases.TranslatePhraseUseCase
import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.plugin.module.dsl.buildFactory

/**
 * Definitions may appear in any order, because each get inside a factory lambda runs only when
 * that use case is resolved, not when the module is built.
 */
fun Di.module(): Module = module {
    buildFactory(ObserveDictionarySettingsUseCase::class, null) { params ->
        ObserveDictionarySettingsUseCase(
            repository = get<DictionarySettingsRepository>(),
        )
    }
    buildFactory(SetDictionarySettingsUseCase::class, null) { params ->
        SetDictionarySettingsUseCase(
            repository = get<DictionarySettingsRepository>(),
        )
    }
    buildFactory(GlossPhraseUseCase::class, null) { params ->
        GlossPhraseUseCase(
            lookupWord = get<LookupWordUseCase>(),
        )
    }
    buildFactory(LookupRelatedWordsUseCase::class, null) { params ->
        LookupRelatedWordsUseCase(
            repository = get<DictionaryRepository>(),
        )
    }
    // Resolving this use case creates two LookupWordUseCase instances, one directly and one inside
    // its ResolveBaseFormUseCase, since factories are not shared.
    buildFactory(LookupWordInContextUseCase::class, null) { params ->
        LookupWordInContextUseCase(
            lookupWord = get<LookupWordUseCase>(),
            resolveBaseForm = get<ResolveBaseFormUseCase>(),
        )
    }
    buildFactory(LookupWordUseCase::class, null) { params ->
        LookupWordUseCase(
            repository = get<DictionaryRepository>(),
        )
    }
    buildFactory(ObserveKnownLemmasUseCase::class, null) { params ->
        ObserveKnownLemmasUseCase(
            repository = get<DictionaryRepository>(),
        )
    }
    buildFactory(ResolveBaseFormUseCase::class, null) { params ->
        ResolveBaseFormUseCase(
            lookupWord = get<LookupWordUseCase>(),
        )
    }
    buildFactory(ResolveWordEntryUseCase::class, null) { params ->
        ResolveWordEntryUseCase(
            repository = get<DictionaryRepository>(),
        )
    }
    // Unlike the other use cases, this one depends on PassageTranslator rather than a repository,
    // so it needs a translator definition in the container.
    buildFactory(TranslatePhraseUseCase::class, null) { params ->
        TranslatePhraseUseCase(
            translator = get<PassageTranslator>(),
        )
    }
}
