/*
 * The stages of a job's lifecycle; ImportJob.isActive treats only RUNNING and PAUSED as active.
 */
package eu.calrenex.kmp.vocabulary.domain.wordimport.jobs

public enum class ImportJobStatus { RUNNING, PAUSED, COMPLETED, CANCELLED, FAILED }
