/*
 * Stores three composable lambdas: a section header, and two DictionaryScreenContent calls on the
 * preview state with empty callbacks and a fresh DictionaryActions.
 */
package eu.calrenex.kmp.dictionary.ui.screen

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.design.components.molecules.SectionHeader
import eu.calrenex.kmp.dictionary.ui.PREVIEW_DICTIONARY_STATE
import eu.calrenex.kmp.dictionary.ui.generated.resources.Res
import eu.calrenex.kmp.dictionary.ui.generated.resources.dictionary_title
import org.jetbrains.compose.resources.stringResource

internal object `ComposableSingletons$DictionaryScreenKt` {
    /**
     * Resolves the dictionary title string on each composition and shows it in a SectionHeader.
     */
    val `lambda$-1283177947`: @Composable (() -> Unit) = {
        SectionHeader(stringResource(Res.string.dictionary_title))
    }

    val `lambda$1342225012`: @Composable (() -> Unit) = {
        DictionaryScreenContent(
            PREVIEW_DICTIONARY_STATE,
            { },
            false,
            { },
            DictionaryActions(),
        )
    }

    /**
     * Same as the lambda above, except that the third argument is true instead of false.
     */
    val `lambda$-1576586974`: @Composable (() -> Unit) = {
        DictionaryScreenContent(
            PREVIEW_DICTIONARY_STATE,
            { },
            true,
            { },
            DictionaryActions(),
        )
    }
}
