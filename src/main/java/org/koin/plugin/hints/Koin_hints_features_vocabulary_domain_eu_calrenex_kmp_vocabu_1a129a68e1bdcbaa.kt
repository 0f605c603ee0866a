/*
 * Declares nine overloads of one function name, each taking a single use case type from the
 * vocabulary domain and returning Unit without doing anything. They share no state and call
 * nothing, and only their parameter types differ, so the set of overloads is the only thing they
 * carry. The HIDDEN deprecation level keeps every one of them out of reach of ordinary Kotlin
 * source, so none can be called from code.
 */
package org.koin.plugin.hints

import eu.calrenex.kmp.vocabulary.domain.training.BuildQuizUseCase
import eu.calrenex.kmp.vocabulary.domain.wordimport.jobs.ControlImportJobUseCase
import eu.calrenex.kmp.vocabulary.domain.wordimport.jobs.ObserveImportJobsUseCase
import eu.calrenex.kmp.vocabulary.domain.wordimport.jobs.StartWordImportUseCase
import eu.calrenex.kmp.vocabulary.domain.wordimport.wordlist.ParseWordListUseCase
import eu.calrenex.kmp.vocabulary.domain.words.GroupVocabularyUseCase
import eu.calrenex.kmp.vocabulary.domain.words.ObserveVocabularyUseCase
import eu.calrenex.kmp.vocabulary.domain.words.RemoveWordUseCase
import eu.calrenex.kmp.vocabulary.domain.words.SaveWordUseCase

/**
 * The parameter is never read, which is why UNUSED_PARAMETER is suppressed; the overloads are told
 * apart only by parameter type, so two with the same type would clash as conflicting declarations.
 */
@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
fun componentscan_eu_calrenex_kmp_vocabulary_domain_Di_factory(@Suppress("UNUSED_PARAMETER") contributed: BuildQuizUseCase): Unit = Unit

@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
fun componentscan_eu_calrenex_kmp_vocabulary_domain_Di_factory(@Suppress("UNUSED_PARAMETER") contributed: ControlImportJobUseCase): Unit = Unit

@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
fun componentscan_eu_calrenex_kmp_vocabulary_domain_Di_factory(@Suppress("UNUSED_PARAMETER") contributed: ObserveImportJobsUseCase): Unit = Unit

@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
fun componentscan_eu_calrenex_kmp_vocabulary_domain_Di_factory(@Suppress("UNUSED_PARAMETER") contributed: StartWordImportUseCase): Unit = Unit

@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
fun componentscan_eu_calrenex_kmp_vocabulary_domain_Di_factory(@Suppress("UNUSED_PARAMETER") contributed: ParseWordListUseCase): Unit = Unit

@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
fun componentscan_eu_calrenex_kmp_vocabulary_domain_Di_factory(@Suppress("UNUSED_PARAMETER") contributed: GroupVocabularyUseCase): Unit = Unit

@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
fun componentscan_eu_calrenex_kmp_vocabulary_domain_Di_factory(@Suppress("UNUSED_PARAMETER") contributed: ObserveVocabularyUseCase): Unit = Unit

@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
fun componentscan_eu_calrenex_kmp_vocabulary_domain_Di_factory(@Suppress("UNUSED_PARAMETER") contributed: RemoveWordUseCase): Unit = Unit

/**
 * Each use case type appears exactly once; listing another use case means adding one more overload
 * with the same name, annotation and empty body, and a repeated type would not compile.
 */
@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
fun componentscan_eu_calrenex_kmp_vocabulary_domain_Di_factory(@Suppress("UNUSED_PARAMETER") contributed: SaveWordUseCase): Unit = Unit
