/*
 * Creates an import job from a word list, then hands its id to the scheduler to start.
 */
package eu.calrenex.kmp.vocabulary.domain.wordimport.jobs

import org.koin.core.annotation.Factory

@Factory
class StartWordImportUseCase(
    private val jobs: ImportJobRepository,
    private val scheduler: WordImportScheduler
) {
    suspend operator fun invoke(sourceName: String, words: List<String>): String? {
        // An empty list returns null without creating a job.
        if (words.isEmpty()) return null
        val jobId = jobs.createJob(sourceName, words)
        scheduler.start(jobId)
        return jobId
    }
}
