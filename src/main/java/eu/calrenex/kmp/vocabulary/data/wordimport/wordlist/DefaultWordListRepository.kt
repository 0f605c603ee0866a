package eu.calrenex.kmp.vocabulary.data.wordimport.wordlist

import eu.calrenex.kmp.vocabulary.domain.wordimport.wordlist.ParsedWordList
import eu.calrenex.kmp.vocabulary.domain.wordimport.wordlist.WordListImportResult
import eu.calrenex.kmp.vocabulary.domain.wordimport.wordlist.WordListRepository

/** Entries of a word list are separated by line breaks, commas, semicolons or tabs. */
private val ENTRY_SEPARATORS = Regex("[\\r\\n,;\\t]+")

/**
 * Reads a word list as UTF-8 text, one entry a line (or comma, semicolon or tab separated): a
 * file that is not UTF-8 text is [WordListImportResult.Unreadable]; blank entries, entries longer
 * than [MAX_WORD_LENGTH] and repeats (ignoring case) are dropped; the list is named after the file.
 */
class DefaultWordListRepository : WordListRepository {
    override suspend fun parse(fileName: String, bytes: ByteArray): WordListImportResult {
        // Strict decoding fails on invalid UTF-8 instead of replacing bytes, so such a file
        // becomes Unreadable.
        val text = runCatching { bytes.decodeToString(throwOnInvalidSequence = true) }.getOrNull()
        // A NUL character marks binary content. For example, UTF-16 text has zero bytes that are
        // valid UTF-8 on their own.
        if (text == null || NUL in text) return WordListImportResult.Unreadable
        // The byte order mark is removed only at the start, so the first entry does not carry it.
        // For example, "a, b\n\nA;c" gives [a, b, c], and the first spelling wins.
        val words = text.removePrefix(BYTE_ORDER_MARK.toString())
            .split(ENTRY_SEPARATORS)
            .map { it.trim() }
            .filter { it.isNotEmpty() && it.length <= MAX_WORD_LENGTH }
            .distinctBy { it.lowercase() }
        // Also returned when every entry was blank or too long.
        if (words.isEmpty()) return WordListImportResult.NoWords
        return WordListImportResult.Success(ParsedWordList(sourceName = fileName.displayName(), words = words))
    }
}
