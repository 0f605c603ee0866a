/*
 * Stores one composable lambda that draws DictionaryPanelContent from the preview dictionary
 * state, a fresh DictionaryActions and an empty callback.
 */
package eu.calrenex.kmp.dictionary.ui.screen

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.dictionary.ui.PREVIEW_DICTIONARY_STATE

internal object `ComposableSingletons$DictionaryPanelKt` {
    val `lambda$-206973976`: @Composable (() -> Unit) = {
        DictionaryPanelContent(
            PREVIEW_DICTIONARY_STATE,
            DictionaryActions(),
            { },
        )
    }
}
