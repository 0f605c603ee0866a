/*
 * Declares a Koin module, as an extension on Di, that registers a builder for each of nine domain
 * use cases. Each builder creates its use case by fetching the constructor arguments from the
 * container with get. So repositories and the import scheduler are looked up when a use case is
 * built, not when the module is defined. BuildQuizUseCase depends on ObserveVocabularyUseCase,
 * which is registered in this same module, so resolving the quiz builder also resolves the
 * vocabulary observer and, through it, VocabularyRepository.
 */
package eu.calrenex.kmp.vocabulary.domain

import eu.calrenex.kmp.vocabulary.domain.training.BuildQuizUseCase
import eu.calrenex.kmp.vocabulary.domain.wordimport.jobs.ControlImportJobUseCase
import eu.calrenex.kmp.vocabulary.domain.wordimport.jobs.ImportJobRepository
import eu.calrenex.kmp.vocabulary.domain.wordimport.jobs.ObserveImportJobsUseCase
import eu.calrenex.kmp.vocabulary.domain.wordimport.jobs.StartWordImportUseCase
import eu.calrenex.kmp.vocabulary.domain.wordimport.jobs.WordImportScheduler
import eu.calrenex.kmp.vocabulary.domain.wordimport.wordlist.ParseWordListUseCase
import eu.calrenex.kmp.vocabulary.domain.wordimport.wordlist.WordListRepository
import eu.calrenex.kmp.vocabulary.domain.words.GroupVocabularyUseCase
import eu.calrenex.kmp.vocabulary.domain.words.ObserveVocabularyUseCase
import eu.calrenex.kmp.vocabulary.domain.words.RemoveWordUseCase
import eu.calrenex.kmp.vocabulary.domain.words.SaveWordUseCase
import eu.calrenex.kmp.vocabulary.domain.words.VocabularyRepository

import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.plugin.module.dsl.buildFactory

fun Di.module(): Module = module {
    buildFactory(BuildQuizUseCase::class, null) { _ ->
        BuildQuizUseCase(get<ObserveVocabularyUseCase>())
    }
    // Controlling and starting imports both need the same pair of dependencies, the job repository
    // and the scheduler.
    buildFactory(ControlImportJobUseCase::class, null) { _ ->
        ControlImportJobUseCase(get<ImportJobRepository>(), get<WordImportScheduler>())
    }
    buildFactory(ObserveImportJobsUseCase::class, null) { _ ->
        ObserveImportJobsUseCase(get<ImportJobRepository>())
    }
    buildFactory(StartWordImportUseCase::class, null) { _ ->
        StartWordImportUseCase(get<ImportJobRepository>(), get<WordImportScheduler>())
    }
    buildFactory(ParseWordListUseCase::class, null) { _ ->
        ParseWordListUseCase(get<WordListRepository>())
    }
    // GroupVocabularyUseCase has no constructor dependencies, so its builder resolves nothing from
    // the container.
    buildFactory(GroupVocabularyUseCase::class, null) { _ ->
        GroupVocabularyUseCase()
    }
    buildFactory(ObserveVocabularyUseCase::class, null) { _ ->
        ObserveVocabularyUseCase(get<VocabularyRepository>())
    }
    buildFactory(RemoveWordUseCase::class, null) { _ ->
        RemoveWordUseCase(get<VocabularyRepository>())
    }
    buildFactory(SaveWordUseCase::class, null) { _ ->
        SaveWordUseCase(get<VocabularyRepository>())
    }
}
