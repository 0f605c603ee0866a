/*
 * Stores two composable lambdas: one draws DictionaryWindowContent on the preview state, and the
 * other wraps that same lambda in a Surface.
 */
package eu.calrenex.kmp.dictionary.ui.screen

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.dictionary.ui.PREVIEW_DICTIONARY_STATE

internal object `ComposableSingletons$DictionaryWindowKt` {
    val `lambda$-451511695`: @Composable (() -> Unit) = {
        DictionaryWindowContent(
            PREVIEW_DICTIONARY_STATE,
            DictionaryActions(),
        )
    }

    /**
     * Passes the stored content lambda directly and fills the available space with the ArtyColors
     * paper background behind it.
     */
    val `lambda$-1165976724`: @Composable (() -> Unit) = {
        val modifier = Modifier.fillMaxSize()
        val paperBackground = ArtyColors.paperBackground
        Surface(
            modifier = modifier,
            color = paperBackground,
            content = `lambda$-451511695`,
        )
    }
}
