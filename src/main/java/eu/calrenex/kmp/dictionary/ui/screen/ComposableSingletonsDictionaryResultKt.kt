/*
 * Stores two composable lambdas that call DictionaryResult with fixed state; as object properties,
 * each is built once and read back as the same instance.
 */
package eu.calrenex.kmp.dictionary.ui.screen

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import eu.calrenex.kmp.dictionary.ui.PREVIEW_PHRASE

internal object `ComposableSingletons$DictionaryResultKt` {
    /**
     * Phrase lookup with the preview phrase as suggestions; no modifier is passed.
     */
    val `lambda$1960983129`: @Composable (() -> Unit) = {
        DictionaryResult(
            DictionaryUiState(
                inputType = DictionaryLookup.PHRASE,
                suggestions = PREVIEW_PHRASE,
            ),
            DictionaryActions(),
        )
    }

    /**
     * Default state, filling all available space.
     */
    val `lambda$967322041`: @Composable (() -> Unit) = {
        DictionaryResult(
            DictionaryUiState(),
            DictionaryActions(),
            Modifier.fillMaxSize(),
        )
    }
}
