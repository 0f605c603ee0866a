/*
 * Registers the vocabulary data layer with Koin. Each implementation is a singleton bound to both
 * its concrete type and its domain interface, so either lookup returns the same instance. The
 * domain module is included so its definitions load together with these.
 */
package eu.calrenex.kmp.vocabulary.data

import eu.calrenex.kmp.vocabulary.data.wordimport.jobs.DefaultWordImportScheduler
import eu.calrenex.kmp.vocabulary.data.wordimport.jobs.RoomImportJobRepository
import eu.calrenex.kmp.vocabulary.data.wordimport.wordlist.DefaultWordListRepository
import eu.calrenex.kmp.vocabulary.data.words.VocabularyRepositoryImpl
import eu.calrenex.kmp.vocabulary.domain.module as domainModule
import eu.calrenex.kmp.vocabulary.domain.wordimport.jobs.ImportJobRepository
import eu.calrenex.kmp.vocabulary.domain.wordimport.jobs.WordImportScheduler
import eu.calrenex.kmp.vocabulary.domain.wordimport.wordlist.WordListRepository
import eu.calrenex.kmp.vocabulary.domain.words.VocabularyRepository

import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

fun Di.module(): Module = module {
    // Including the domain module here means callers need to load only this module to get both
    // layers.
    includes(eu.calrenex.kmp.vocabulary.domain.Di.domainModule())
    // Eager creation builds the scheduler as soon as Koin starts, not on first lookup, so all five
    // dependencies must already be resolvable at startup.
    single<DefaultWordImportScheduler>(createdAtStart = true) {
        DefaultWordImportScheduler(
            jobs = get(),
            vocabulary = get(),
            resolveWordEntry = get(),
            clock = get(),
            dispatcher = get()
        )
    }.bind(WordImportScheduler::class)
    // Each get() is resolved by the constructor's parameter type, so a matching DAO definition
    // must be registered.
    single<RoomImportJobRepository> {
        RoomImportJobRepository(
            dao = get(),
            wordDao = get(),
            clock = get()
        )
    }.bind(ImportJobRepository::class)
    // This repository has no dependencies; it is still a single shared instance.
    single<DefaultWordListRepository> {
        DefaultWordListRepository()
    }.bind(WordListRepository::class)
    single<VocabularyRepositoryImpl> {
        VocabularyRepositoryImpl(
            dao = get()
        )
    }.bind(VocabularyRepository::class)
}
