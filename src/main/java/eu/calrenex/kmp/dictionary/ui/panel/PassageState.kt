/*
 * Holds a German passage, its English translation, and the translation's progress or error.
 */
package eu.calrenex.kmp.dictionary.ui.panel

import eu.calrenex.kmp.dictionary.ui.common.DictionaryError

data class PassageState(
    val german: String,
    val english: String = "",
    val isTranslating: Boolean = false,
    val error: DictionaryError? = null,
) {
    /**
     * True only when there is no English text, no translation in progress, and no error.
     */
    val isUntranslated: Boolean get() = english.isEmpty() && !isTranslating && error == null
}
