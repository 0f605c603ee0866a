/*
 * Keeps one composable lambda, created once as an object property, that draws WordResult from
 * PREVIEW_WORD and PREVIEW_DICTIONARY_STATE with a DictionaryActions whose default callbacks all
 * do nothing.
 */
package eu.calrenex.kmp.dictionary.ui.screen

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.dictionary.ui.PREVIEW_DICTIONARY_STATE
import eu.calrenex.kmp.dictionary.ui.PREVIEW_WORD

internal object `ComposableSingletons$DictionaryWordResultKt` {
    /**
     * @see eu.calrenex.kmp.dictionary.ui.screen.WordResult
     */
    val `lambda$397913844`: @Composable() (() -> Unit) =
        {
            WordResult(
                word = PREVIEW_WORD,
                state = PREVIEW_DICTIONARY_STATE,
                actions = DictionaryActions(),
            )
        }
}
