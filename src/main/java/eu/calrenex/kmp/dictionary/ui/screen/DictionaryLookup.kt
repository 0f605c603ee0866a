/*
 * Declares two lookup kinds, WORD and PHRASE, as plain enum constants.
 */
package eu.calrenex.kmp.dictionary.ui.screen

enum class DictionaryLookup {
    WORD,
    PHRASE,
}
