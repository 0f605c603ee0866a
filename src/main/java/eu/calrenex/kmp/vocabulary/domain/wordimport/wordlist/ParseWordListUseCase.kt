/*
 * Turns an imported file's name and bytes into a word-list result by passing both unchanged to the
 * repository's parse.
 */
package eu.calrenex.kmp.vocabulary.domain.wordimport.wordlist

import org.koin.core.annotation.Factory

@Factory
class ParseWordListUseCase(
    private val repository: WordListRepository,
) {
    suspend operator fun invoke(
        fileName: String,
        bytes: ByteArray,
    ): WordListImportResult = repository.parse(
        fileName = fileName,
        bytes = bytes,
    )
}
