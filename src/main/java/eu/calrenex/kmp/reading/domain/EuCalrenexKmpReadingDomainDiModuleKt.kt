/*
 * Builds a Koin module that includes the document domain's module and registers the reading
 * history use case.
 */
package eu.calrenex.kmp.reading.domain

import eu.calrenex.kmp.document.domain.module
import eu.calrenex.kmp.reading.domain.history.ObserveReadingHistoryUseCase
import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.plugin.module.dsl.buildFactory
import org.koin.plugin.module.dsl.includes

fun Di.module(): Module = module {
  includes(eu.calrenex.kmp.document.domain.Di.module())
  // Each request yields a new instance, with get() resolving its repository.
  buildFactory(ObserveReadingHistoryUseCase::class, null) { params -> ObserveReadingHistoryUseCase(get()) }
}
