/*
 * Contract for turning a file's name and bytes into a WordListImportResult.
 */
package eu.calrenex.kmp.vocabulary.domain.wordimport.wordlist

interface WordListRepository {
    suspend fun parse(
        fileName: String,
        bytes: ByteArray,
    ): WordListImportResult
}
