/*
 * Callbacks that LookupPanel and its parts receive; only selectRelatedForm takes an argument, a
 * word string.
 */
package eu.calrenex.kmp.dictionary.ui.panel

import androidx.compose.runtime.Stable

@Stable
interface LookupPanelActions {
    fun selectRelatedForm(word: String)

    fun goToPreviousWord()

    fun toggleSave()

    fun speakWord()

    fun speakSentence()

    fun hideDictionary()

    fun translateSelectedPassage()

    fun dismissPassage()
}
