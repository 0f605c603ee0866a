/*
 * Declares empty overloads that all share one name and differ only in parameter types. Each
 * signature records either a concrete type paired with an interface type, or a concrete type
 * alone. DeprecationLevel.HIDDEN keeps every overload out of reach of calls from Kotlin source.
 * None of the bodies does anything. Because overloads with one name must differ in their parameter
 * lists, each contributed/binding pair can appear here at most once. The mix of internal and
 * public visibility decides whether a signature can be seen outside this module.
 */
package org.koin.plugin.hints

import eu.calrenex.kmp.dictionary.data.DefinitionSource
import eu.calrenex.kmp.dictionary.data.DictionaryRepositoryImpl
import eu.calrenex.kmp.dictionary.data.TranslationSource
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
import eu.calrenex.kmp.dictionary.domain.repositories.DictionaryRepository
import eu.calrenex.kmp.dictionary.domain.settings.DictionarySettingsRepository
import eu.calrenex.kmp.dictionary.domain.translation.PassageTranslator

/**
 * Pairs DictionaryRepositoryImpl with DictionaryRepository, and being internal, keeps this
 * signature inside its module.
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN, replaceWith = ReplaceWith(""))
internal fun componentscan_eu_calrenex_kmp_dictionary_data_Di_single(contributed: DictionaryRepositoryImpl, binding0: DictionaryRepository): Unit {
    // no-op at runtime
}

/**
 * Public pairing of BundledFreeDictAsset with FreeDictAsset; the body does nothing, so even
 * reaching it has no effect.
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN, replaceWith = ReplaceWith(""))
public fun componentscan_eu_calrenex_kmp_dictionary_data_Di_single(contributed: BundledFreeDictAsset, binding0: FreeDictAsset): Unit {
    // no-op at runtime
}

/**
 * Pairs FreeDictDictionary with DefinitionSource, the same second type as the
 * FreeDictionaryApiSource overload below; the differing first parameter keeps the two signatures
 * distinct.
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN, replaceWith = ReplaceWith(""))
internal fun componentscan_eu_calrenex_kmp_dictionary_data_Di_single(contributed: FreeDictDictionary, binding0: DefinitionSource): Unit {
    // no-op at runtime
}

/**
 * Single-parameter form: FreeDictBlobLoader is recorded with no paired interface type.
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN, replaceWith = ReplaceWith(""))
public fun componentscan_eu_calrenex_kmp_dictionary_data_Di_single(contributed: FreeDictBlobLoader): Unit {
    // no-op at runtime
}

/**
 * Also single-parameter: GermanWiktionarySource appears without a second type.
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN, replaceWith = ReplaceWith(""))
public fun componentscan_eu_calrenex_kmp_dictionary_data_Di_single(contributed: GermanWiktionarySource): Unit {
    // no-op at runtime
}

/**
 * The second DefinitionSource pairing, this time for FreeDictionaryApiSource.
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN, replaceWith = ReplaceWith(""))
internal fun componentscan_eu_calrenex_kmp_dictionary_data_Di_single(contributed: FreeDictionaryApiSource, binding0: DefinitionSource): Unit {
    // no-op at runtime
}

/**
 * Pairs LlmPassageTranslator with PassageTranslator, internal like most of the two-type overloads.
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN, replaceWith = ReplaceWith(""))
internal fun componentscan_eu_calrenex_kmp_dictionary_data_Di_single(contributed: LlmPassageTranslator, binding0: PassageTranslator): Unit {
    // no-op at runtime
}

/**
 * MyMemorySource and TutorTranslationSource below both pair with TranslationSource; this one is
 * internal, that one public.
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN, replaceWith = ReplaceWith(""))
internal fun componentscan_eu_calrenex_kmp_dictionary_data_Di_single(contributed: MyMemorySource, binding0: TranslationSource): Unit {
    // no-op at runtime
}

@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN, replaceWith = ReplaceWith(""))
public fun componentscan_eu_calrenex_kmp_dictionary_data_Di_single(contributed: TutorTranslationSource, binding0: TranslationSource): Unit {
    // no-op at runtime
}

/**
 * Pairs DictionarySettingsRepositoryImpl with DictionarySettingsRepository and is public, unlike
 * the internal DictionaryRepositoryImpl pairing.
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN, replaceWith = ReplaceWith(""))
public fun componentscan_eu_calrenex_kmp_dictionary_data_Di_single(contributed: DictionarySettingsRepositoryImpl, binding0: DictionarySettingsRepository): Unit {
    // no-op at runtime
}
