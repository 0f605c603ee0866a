/*
 * Holds two composable lambdas that draw the topic notes with fixed inputs.
 */
package eu.calrenex.kmp.speaking.ui.topics.components

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.settings.domain.language.LanguageLevel

object `ComposableSingletons$TopicsNotesKt` {
    /**
     * The level is fixed at LanguageLevel.C1.
     */
    internal val `lambda$1209018632`: @Composable () -> Unit = {
        EmptyLevelNote(level = LanguageLevel.C1)
    }

    /**
     * NothingTodayNote takes no arguments, so this lambda passes none.
     */
    internal val `lambda$-1921143381`: @Composable () -> Unit = {
        NothingTodayNote()
    }
}
