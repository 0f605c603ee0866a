/*
 * Declares ten overloads of one hidden function, each taking a single parameter whose type is one
 * use-case class from the dictionary domain. The overloads differ only by that type, so each
 * signature records exactly one class, and every body is empty.
 */
package org.koin.plugin.hints

import eu.calrenex.kmp.dictionary.domain.settings.ObserveDictionarySettingsUseCase
import eu.calrenex.kmp.dictionary.domain.settings.SetDictionarySettingsUseCase
import eu.calrenex.kmp.dictionary.domain.usecases.GlossPhraseUseCase
import eu.calrenex.kmp.dictionary.domain.usecases.LookupRelatedWordsUseCase
import eu.calrenex.kmp.dictionary.domain.usecases.LookupWordInContextUseCase
import eu.calrenex.kmp.dictionary.domain.usecases.LookupWordUseCase
import eu.calrenex.kmp.dictionary.domain.usecases.ObserveKnownLemmasUseCase
import eu.calrenex.kmp.dictionary.domain.usecases.ResolveBaseFormUseCase
import eu.calrenex.kmp.dictionary.domain.usecases.ResolveWordEntryUseCase
import eu.calrenex.kmp.dictionary.domain.usecases.TranslatePhraseUseCase
import kotlin.DeprecationLevel

/**
 * DeprecationLevel.HIDDEN means Kotlin source cannot call this overload, though the declaration
 * still exists; its parameter is never read.
 */
@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_dictionary_domain_Di_factory(contributed: ObserveDictionarySettingsUseCase) {}

/**
 * Records SetDictionarySettingsUseCase in the same hidden, empty form as the overload above.
 */
@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_dictionary_domain_Di_factory(contributed: SetDictionarySettingsUseCase) {}

@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_dictionary_domain_Di_factory(contributed: GlossPhraseUseCase) {}

/**
 * Every overload needs its own parameter type, because two with the same type would clash as
 * duplicate declarations.
 */
@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_dictionary_domain_Di_factory(contributed: LookupRelatedWordsUseCase) {}

@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_dictionary_domain_Di_factory(contributed: LookupWordInContextUseCase) {}

@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_dictionary_domain_Di_factory(contributed: LookupWordUseCase) {}

@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_dictionary_domain_Di_factory(contributed: ObserveKnownLemmasUseCase) {}

/**
 * ResolveBaseFormUseCase depends on LookupWordUseCase, yet its overload stands alone, since these
 * signatures carry no dependency links.
 */
@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_dictionary_domain_Di_factory(contributed: ResolveBaseFormUseCase) {}

@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_dictionary_domain_Di_factory(contributed: ResolveWordEntryUseCase) {}

@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_dictionary_domain_Di_factory(contributed: TranslatePhraseUseCase) {}
