/*
 * The per-word state that ImportJobRepository.recordWord stores for a word id.
 */
package eu.calrenex.kmp.vocabulary.domain.wordimport.jobs

public enum class ImportWordStatus { PENDING, IMPORTED, FAILED, SKIPPED }
