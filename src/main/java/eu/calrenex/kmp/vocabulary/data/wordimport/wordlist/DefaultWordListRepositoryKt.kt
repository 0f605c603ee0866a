/*
 * Holds word-list import constants and derives a readable title from a file path.
 */
package eu.calrenex.kmp.vocabulary.data.wordimport.wordlist

internal const val MAX_WORD_LENGTH = 48
internal const val BYTE_ORDER_MARK = '\uFEFF'
internal const val NUL = '\u0000'

private val TITLE_SEPARATORS: Regex = "[_\\-]+".toRegex()

/**
 * Example: "lists/top-100_words.txt" becomes "top 100 words"; a blank result falls back to the
 * default title.
 */
internal fun String.displayName(): String {
    val fileName = substringAfterLast('/').substringBeforeLast('.')
    return fileName
        .replace(TITLE_SEPARATORS, " ")
        .trim()
        .ifBlank { "Imported word list" }
}
