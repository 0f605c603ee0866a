/*
 * Exposes the repository's import-job stream, either unchanged or narrowed to jobs whose isActive
 * flag is set.
 */
package eu.calrenex.kmp.vocabulary.domain.wordimport.jobs

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Factory

@Factory
class ObserveImportJobsUseCase(private val jobs: ImportJobRepository) {
    operator fun invoke(): Flow<List<ImportJob>> {
        return jobs.observeJobs()
    }

    fun active(): Flow<List<ImportJob>> {
        // Each emitted list is filtered again.
        return jobs.observeJobs().map { values -> values.filter { it.isActive } }
    }
}
