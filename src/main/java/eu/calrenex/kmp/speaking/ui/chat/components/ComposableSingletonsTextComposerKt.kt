/*
 * Holds three composable lambdas that render TextComposer with no-op callbacks, differing only in
 * the starting string and disabled state.
 */
package eu.calrenex.kmp.speaking.ui.chat.components

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$TextComposerKt` {
    /**
     * Empty string, with isChatDisabled set to true.
     */
    val `lambda$421338276`: @Composable() () -> Unit = @Composable {
        TextComposer(
            "",
            { },
            { },
            isChatDisabled = true
        )
    }

    /**
     * Empty string, with isChatDisabled left at its default.
     */
    val `lambda$274716372`: @Composable() () -> Unit = @Composable {
        TextComposer(
            "",
            { },
            { }
        )
    }

    /**
     * Prefilled German sentence as the string.
     */
    val `lambda$755226870`: @Composable() () -> Unit = @Composable {
        TextComposer(
            "Ich bin mit dem Zug nach Wien gefahren.",
            { },
            { }
        )
    }
}
