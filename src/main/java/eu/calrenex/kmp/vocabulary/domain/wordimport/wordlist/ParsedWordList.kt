/*
 * Holds the words read from one imported file, with its source name.
 */
package eu.calrenex.kmp.vocabulary.domain.wordimport.wordlist

data class ParsedWordList(
    val sourceName: String,
    val words: List<String>,
)
