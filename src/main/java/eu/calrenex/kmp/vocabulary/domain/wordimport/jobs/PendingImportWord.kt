/*
 * Holds one word awaiting import together with its numeric id.
 */
package eu.calrenex.kmp.vocabulary.domain.wordimport.jobs

data class PendingImportWord(
    val id: Long,
    val word: String
)
