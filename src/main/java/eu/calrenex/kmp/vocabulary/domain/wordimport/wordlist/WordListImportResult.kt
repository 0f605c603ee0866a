/*
 * A parse ends in one of three outcomes: Success carrying the ParsedWordList, Unreadable, or
 * NoWords.
 */
package eu.calrenex.kmp.vocabulary.domain.wordimport.wordlist

sealed interface WordListImportResult {
    data class Success(
        val wordList: ParsedWordList,
    ) : WordListImportResult

    data object Unreadable : WordListImportResult

    data object NoWords : WordListImportResult
}
