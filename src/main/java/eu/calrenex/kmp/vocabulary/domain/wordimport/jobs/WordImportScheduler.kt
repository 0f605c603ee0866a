/*
 * Controls an import job's run by its string id: start, pause or cancel.
 */
package eu.calrenex.kmp.vocabulary.domain.wordimport.jobs

interface WordImportScheduler {
    fun start(jobId: String)
    fun pause(jobId: String)
    fun cancel(jobId: String)
}
