/*
 * Builds a Koin module for the reading UI. It includes the reading-domain and document-UI modules,
 * then registers factories for two view models whose constructor arguments are each resolved with
 * get() from the combined definitions.
 */
package eu.calrenex.kmp.reading.ui

import eu.calrenex.kmp.document.ui.Di as DocumentUiDi
import eu.calrenex.kmp.document.ui.module as documentUiModule
import eu.calrenex.kmp.reading.domain.Di as ReadingDomainDi
import eu.calrenex.kmp.reading.domain.module as readingDomainModule
import eu.calrenex.kmp.reading.ui.freetext.FreeTextViewModel
import eu.calrenex.kmp.reading.ui.library.StartPageViewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.plugin.module.dsl.buildViewModel
import org.koin.plugin.module.dsl.includes

fun Di.module(): Module = module {
    // Including these modules adds their definitions to this one, so the get() calls below can
    // resolve bindings declared there as well as here.
    includes(ReadingDomainDi.readingDomainModule())
    includes(DocumentUiDi.documentUiModule())
    buildViewModel(FreeTextViewModel::class, null) {
        FreeTextViewModel(
            saveDocument = get(),
            scope = get()
        )
    }
    buildViewModel(StartPageViewModel::class, null) {
        StartPageViewModel(
            parseDocumentUseCase = get(),
            saveDocument = get(),
            forgetDocument = get(),
            observeReadingHistory = get(),
            scope = get()
        )
    }
}
