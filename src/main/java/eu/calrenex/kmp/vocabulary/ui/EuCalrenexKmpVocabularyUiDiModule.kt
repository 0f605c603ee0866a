/*
 * Registers the three vocabulary view models and includes the vocabulary domain module, whose
 * definitions supply their constructor arguments through get(). Each view model needs one get()
 * for each of its constructor parameters.
 */
package eu.calrenex.kmp.vocabulary.ui

import eu.calrenex.kmp.vocabulary.domain.module as vocabularyDomainModule
import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.plugin.module.dsl.buildViewModel
import org.koin.plugin.module.dsl.includes

/** The vocabulary screens' view models, with the vocabulary use cases they are built from. */
fun Di.module(): Module = module {
    includes(eu.calrenex.kmp.vocabulary.domain.Di.vocabularyDomainModule())
    buildViewModel(VocabularyViewModel::class, null) { VocabularyViewModel(get(), get(), get(), get()) }
    buildViewModel(TrainingViewModel::class, null) { TrainingViewModel(get(), get()) }
    buildViewModel(WordImportViewModel::class, null) { WordImportViewModel(get(), get(), get(), get(), get()) }
}
