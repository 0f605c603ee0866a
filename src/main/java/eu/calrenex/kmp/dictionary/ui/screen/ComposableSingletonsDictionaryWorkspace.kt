/*
 * Holds one composable lambda that draws DictionaryWorkspace at full size from
 * PREVIEW_DICTIONARY_STATE with no-op DictionaryActions, so taps and typing change nothing.
 */
package eu.calrenex.kmp.dictionary.ui.screen

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import eu.calrenex.kmp.dictionary.ui.PREVIEW_DICTIONARY_STATE

/**
 * Built once as an object property and shared by every caller.
 */
internal object `ComposableSingletons$DictionaryWorkspaceKt` {
    /**
     * @see eu.calrenex.kmp.dictionary.ui.screen.DictionaryWorkspace
     */
    val `lambda$2139711560`: @Composable() (() -> Unit) =
        {
            DictionaryWorkspace(
                state = PREVIEW_DICTIONARY_STATE,
                actions = DictionaryActions(),
                modifier = Modifier.fillMaxSize(),
            )
        }
}
