/*
 * Registers the dictionary data layer as a Koin module. It first pulls in the domain, network,
 * database and LLM modules, then declares each repository, source and translator as a singleton
 * whose constructor arguments come from get(). Most definitions are also bound to a domain or
 * source interface, so callers can inject that interface instead of the concrete class.
 */
package eu.calrenex.kmp.dictionary.data

import eu.calrenex.kmp.database.module
import eu.calrenex.kmp.dictionary.data.local.BundledFreeDictAsset
import eu.calrenex.kmp.dictionary.data.local.FreeDictAsset
import eu.calrenex.kmp.dictionary.data.local.FreeDictBlobLoader
import eu.calrenex.kmp.dictionary.data.local.FreeDictDictionary
import eu.calrenex.kmp.dictionary.data.remote.details.GermanWiktionarySource
import eu.calrenex.kmp.dictionary.data.remote.dictionary.FreeDictionaryApiSource
import eu.calrenex.kmp.dictionary.data.remote.translation.LlmPassageTranslator
import eu.calrenex.kmp.dictionary.data.remote.translation.MyMemorySource
import eu.calrenex.kmp.dictionary.data.remote.translation.TutorTranslationSource
import eu.calrenex.kmp.dictionary.data.settings.DictionarySettingsRepositoryImpl
import eu.calrenex.kmp.dictionary.domain.module
import eu.calrenex.kmp.dictionary.domain.repositories.DictionaryRepository
import eu.calrenex.kmp.dictionary.domain.settings.DictionarySettingsRepository
import eu.calrenex.kmp.dictionary.domain.translation.PassageTranslator
import eu.calrenex.kmp.llm.module
import eu.calrenex.kmp.network.module
import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.plugin.module.dsl.bind
import org.koin.plugin.module.dsl.includes
import org.koin.plugin.module.dsl.buildSingle

/** Wires the `data` layer: the dictionary repository, its local and network sources, translation routes and settings. */
fun Di.module(): Module = module {
    // Each get() below is resolved by type from this module and the modules included here, so a
    // dependency provided only elsewhere fails at resolution time.
    includes(eu.calrenex.kmp.dictionary.domain.Di.module())
    includes(eu.calrenex.kmp.network.Di.module())
    includes(eu.calrenex.kmp.database.Di.module())
    includes(eu.calrenex.kmp.llm.Di.module())

    // The six get() calls are matched by each constructor parameter's type, so changing that
    // constructor requires a definition for every new parameter type.
    buildSingle(DictionaryRepositoryImpl::class, null, { DictionaryRepositoryImpl(get(), get(), get(), get(), get(), get()) }).bind(DictionaryRepository::class)

    buildSingle(BundledFreeDictAsset::class, null, { BundledFreeDictAsset() }).bind(FreeDictAsset::class)

    // The offline FreeDict lookup.
    buildSingle(FreeDictDictionary::class, null, { FreeDictDictionary(get()) }).bind(DefinitionSource::class)

    // No bind here, so this loader can only be injected as its concrete type.
    buildSingle(FreeDictBlobLoader::class, null, { FreeDictBlobLoader(get()) })

    buildSingle(GermanWiktionarySource::class, null, { GermanWiktionarySource(get()) })

    // This and FreeDictDictionary both bind DefinitionSource, so that interface maps to two
    // singletons.
    buildSingle(FreeDictionaryApiSource::class, null, { FreeDictionaryApiSource(get()) }).bind(DefinitionSource::class)

    // The LLM-backed passage route.
    buildSingle(LlmPassageTranslator::class, null, { LlmPassageTranslator(get()) }).bind(PassageTranslator::class)

    buildSingle(MyMemorySource::class, null, { MyMemorySource(get()) }).bind(TranslationSource::class)

    // Like MyMemorySource above, this binds TranslationSource, giving that interface two
    // singletons.
    buildSingle(TutorTranslationSource::class, null, { TutorTranslationSource(get()) }).bind(TranslationSource::class)

    buildSingle(DictionarySettingsRepositoryImpl::class, null, { DictionarySettingsRepositoryImpl(get()) }).bind(DictionarySettingsRepository::class)
}
