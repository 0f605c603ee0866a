/*
 * Pairs four data-layer implementations with the domain interfaces they are bound to, using one
 * empty overload per pair. All four overloads share one name, so each pairing is carried only by
 * its parameter types. HIDDEN deprecation keeps every overload out of reach of source calls.
 */
package org.koin.plugin.hints

import eu.calrenex.kmp.vocabulary.data.wordimport.jobs.DefaultWordImportScheduler
import eu.calrenex.kmp.vocabulary.data.wordimport.jobs.RoomImportJobRepository
import eu.calrenex.kmp.vocabulary.data.wordimport.wordlist.DefaultWordListRepository
import eu.calrenex.kmp.vocabulary.data.words.VocabularyRepositoryImpl
import eu.calrenex.kmp.vocabulary.domain.wordimport.jobs.ImportJobRepository
import eu.calrenex.kmp.vocabulary.domain.wordimport.jobs.WordImportScheduler
import eu.calrenex.kmp.vocabulary.domain.wordimport.wordlist.WordListRepository
import eu.calrenex.kmp.vocabulary.domain.words.VocabularyRepository

/**
 * Unlike the other three overloads, this one is internal, so the VocabularyRepositoryImpl pairing
 * is visible only inside its module.
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
internal fun componentscan_eu_calrenex_kmp_vocabulary_data_Di_single(contributed: VocabularyRepositoryImpl, binding0: VocabularyRepository) {
}

/**
 * The body is empty, so this pairing's meaning rests on its two parameter types.
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
fun componentscan_eu_calrenex_kmp_vocabulary_data_Di_single(contributed: DefaultWordListRepository, binding0: WordListRepository) {
}

/**
 * Pairs RoomImportJobRepository, which stores import jobs, with ImportJobRepository.
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
fun componentscan_eu_calrenex_kmp_vocabulary_data_Di_single(contributed: RoomImportJobRepository, binding0: ImportJobRepository) {
}

/**
 * Pairs the default import scheduler with the WordImportScheduler interface.
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
fun componentscan_eu_calrenex_kmp_vocabulary_data_Di_single(contributed: DefaultWordImportScheduler, binding0: WordImportScheduler) {
}
