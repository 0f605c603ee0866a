/*
 * Turns the pause, resume, cancel and dismiss actions on an import job into scheduler calls, all
 * keyed by the job id.
 */
package eu.calrenex.kmp.vocabulary.domain.wordimport.jobs

import org.koin.core.annotation.Factory

@Factory
public class ControlImportJobUseCase(
    private val jobs: ImportJobRepository,
    private val scheduler: WordImportScheduler,
) {
    public fun pause(jobId: String) {
        scheduler.pause(jobId)
    }

    public fun resume(jobId: String) {
        // Resuming reuses the scheduler's start for the same job id.
        scheduler.start(jobId)
    }

    public fun cancel(jobId: String) {
        scheduler.cancel(jobId)
    }

    /**
     * Cancels the scheduled work first and only then deletes the stored job.
     */
    public suspend fun dismiss(jobId: String) {
        scheduler.cancel(jobId)
        jobs.deleteJob(jobId)
    }
}
